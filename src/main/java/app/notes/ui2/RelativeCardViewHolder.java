/*
 * Unlike the other holders, takes its row view from the binding's target field, which must be a
 * RelativeLayout for the cast to succeed.
 */
package app.notes.ui2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiplexedHandler;

public final class RelativeCardViewHolder extends RecyclerView.ViewHolder {
    public final MultiplexedHandler binding;

    public RelativeCardViewHolder(MultiplexedHandler binding) {
        super((RelativeLayout) binding.target);
        this.binding = binding;
    }
}
