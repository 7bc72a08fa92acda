/*
 * Another category-binding holder with a RelativeLayout root; a root of any other type fails the
 * cast in the constructor.
 */
package app.notes.ui2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryBinding;

public final class RelativeCardViewHolderC extends RecyclerView.ViewHolder {
    public final CategoryBinding binding;

    public RelativeCardViewHolderC(CategoryBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
