/*
 * Holds an export binding for a RecyclerView row; the binding's root must be a CardView or the
 * constructor's cast throws.
 */
package app.notes.ui2;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportResult;

public final class CardViewHolderB extends RecyclerView.ViewHolder {
    public final ExportResult binding;

    public CardViewHolderB(ExportResult binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
