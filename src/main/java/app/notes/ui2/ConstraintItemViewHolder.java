/*
 * Row holder over a NoteFlow binding whose root is a ConstraintLayout; it keeps the owning
 * MultiTypeAdapter and installs a click listener on the whole row at construction.
 */
package app.notes.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.NoteFlow;
import app.notes.ui.ViewClickHandler;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {
    public final NoteFlow binding;
    public final MultiTypeAdapter parent;

    public ConstraintItemViewHolder(MultiTypeAdapter multiTypeAdapter, NoteFlow binding) {
        super((ConstraintLayout) binding.root);
        this.parent = multiTypeAdapter;
        this.binding = binding;
        int i = 17;
        // The listener is attached once per holder, so rebinding a recycled holder to a new item
        // does not stack extra listeners.
        this.itemView.setOnClickListener(new ViewClickHandler(this, i));
    }
}
