package app.listeners

import com.google.android.ump.FormError
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import app.display.CallableAdapter
import app.checklist.html.TaskRunner
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

// One adapter for several callback interfaces; kind picks the behaviour where an interface has more than one.
class CallbackAdapter(val target: Any, val kind: Int) : OnSuccessListener<Any?>, OnConsentInfoUpdateFailureListener, SuccessContinuation<Any?, Any?> {
    /**
     * Kind 8 ignores arg and completes at once with target as the result. Any other kind needs
     * target to be a TaskRunner and arg a String, and runs the work on the runner's executor.
     */
    override fun then(arg: Any?): Task<Any?> = if (kind == 8) {
        Tasks.forResult<Any?>(target)
    } else {
        val s = arg as String
        val runner = target as TaskRunner
        Tasks.call<Any?>(runner.executor, CallableAdapter(8, runner, s))
    }
    /**
     * Every kind does the same thing here: target must be a one-argument function, and it receives
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val l = this.target
        when (kind) {
            0 -> (l as (Any?) -> Unit).invoke(result)
            1 -> (l as (Any?) -> Unit).invoke(result)
            2 -> (l as (Any?) -> Unit).invoke(result)
            3 -> (l as (Any?) -> Unit).invoke(result)
            4 -> (l as (Any?) -> Unit).invoke(result)
            else -> (l as (Any?) -> Unit).invoke(result)
        }
    }
    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as SplashConsentListener).proceedAfterConsent()
    }
}
