/*
 * Holds a NoteItemBinding and uses its root view, with no cast, as the RecyclerView row's item
 * view.
 */
package app.notes.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NoteItemBinding;

public final class NoteHeaderViewHolder extends RecyclerView.ViewHolder {
    public final NoteItemBinding binding;

    public NoteHeaderViewHolder(NoteItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
