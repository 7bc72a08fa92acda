/*
 * Accepts any ViewBinding, so one holder class serves several row layouts, and keeps a reference
 * to the owning NoteAdapter alongside the binding.
 */
package app.notes.ui2;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class NoteItemViewHolder extends RecyclerView.ViewHolder {
    public final NoteAdapter adapter;
    public final ViewBinding binding;

    public NoteItemViewHolder(NoteAdapter adapter, ViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
