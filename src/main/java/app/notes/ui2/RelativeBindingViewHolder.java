/*
 * Keeps a ChannelOwner binding for a row whose root is a RelativeLayout; the root is cast, so
 * another layout type throws.
 */
package app.notes.ui2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChannelOwner;

public final class RelativeBindingViewHolder extends RecyclerView.ViewHolder {
    public final ChannelOwner binding;

    public RelativeBindingViewHolder(ChannelOwner binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
