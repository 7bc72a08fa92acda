/*
 * Second holder over a category binding with a LinearLayout root; the binding's root becomes the
 * row view and the binding stays public.
 */
package app.notes.ui2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryBinding;

public final class LinearCardViewHolderB extends RecyclerView.ViewHolder {
    public final CategoryBinding binding;

    public LinearCardViewHolderB(CategoryBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
