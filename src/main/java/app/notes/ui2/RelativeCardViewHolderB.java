/*
 * Holds a category binding for a row whose root is a RelativeLayout, keeping the binding public so
 * its child views stay reachable.
 */
package app.notes.ui2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryBinding;

public final class RelativeCardViewHolderB extends RecyclerView.ViewHolder {
    public final CategoryBinding binding;

    public RelativeCardViewHolderB(CategoryBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
