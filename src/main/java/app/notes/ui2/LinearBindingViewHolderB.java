/*
 * Keeps a LinearItemBinding so its views stay reachable; the binding's root becomes the row's item
 * view and must be a LinearLayout.
 */
package app.notes.ui2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.LinearItemBinding;

public final class LinearBindingViewHolderB extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;

    public LinearBindingViewHolderB(LinearItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
