/*
 * Row holder for an editable checklist item. At construction it wires the text field, the button
 * and the checkbox to listeners that each receive both this holder and the owning NoteListAdapter,
 * so each listener can reach the row and the adapter together.
 */
package app.notes.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import layouts.DesignNoteItemBinding;

public final class NoteEditViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
    public final DesignNoteItemBinding binding;

    public NoteEditViewHolder(NoteListAdapter multiTypeAdapterC, DesignNoteItemBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
        final AppCompatEditText appCompatEditText = (AppCompatEditText) binding.text;
        // Attached once per holder, not on each bind, so recycling the row does not stack extra
        // text watchers.
        appCompatEditText.addTextChangedListener(new ChecklistTextWatcher(this, multiTypeAdapterC));
        int i = 15;
        ((AppCompatImageView) binding.button).setOnClickListener(new com.lannetix.are.window.a_2(i, multiTypeAdapterC, this));
        ((CheckBox) binding.checkBox).setOnCheckedChangeListener(new ChecklistCheckedListener(this, multiTypeAdapterC));
        appCompatEditText.setOnFocusChangeListener(this);
    }

    /**
     * Accepts focus events from the text field and ignores them, so gaining or losing focus
     * changes nothing.
     */
    @Override
    public final void onFocusChange(View view, boolean z) {
    }
}
