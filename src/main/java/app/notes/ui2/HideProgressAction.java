/*
 * Coroutine body that hides the progress bar in a RelativeProgressViewHolder's background binding
 * and completes with Unit. create copies the captured holder into a fresh instance for each
 * continuation, invoke builds one and runs it at once, and invokeSuspend does the work without a
 * suspension point.
 */
package app.notes.ui2;

import android.widget.ProgressBar;

public final class HideProgressAction extends app.coroutines.jvm.SuspendLambda implements app.functions.Function2 {
    public final RelativeProgressViewHolder $holder;

    public HideProgressAction(RelativeProgressViewHolder relativeProgressViewHolder, app.coroutines.Continuation2 continuation2) {
        super(2, continuation2);
        this.$holder = relativeProgressViewHolder;
    }

    @Override
    public final app.coroutines.Continuation2 create(Object obj, app.coroutines.Continuation2 continuation2) {
        return new HideProgressAction(this.$holder, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast to a scope and a continuation, so any other argument types fail with
        // ClassCastException.
        return ((HideProgressAction) create((app.coroutines.scope.CoroutineScope) obj, (app.coroutines.Continuation2) obj2)).invokeSuspend(app.lang.Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = app.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.v(obj);
        ((ProgressBar) this.$holder.binding.progressBar).setVisibility(8);
        return app.lang.Unit.instance;
    }
}
