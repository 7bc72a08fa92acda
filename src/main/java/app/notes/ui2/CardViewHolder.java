/*
 * Wraps a category binding in a RecyclerView holder whose item view is the binding's root, which
 * must be a CardView.
 */
package app.notes.ui2;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CategoryBinding binding;

    public CardViewHolder(CategoryBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
