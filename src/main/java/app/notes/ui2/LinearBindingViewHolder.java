/*
 * Holds an export binding for a RecyclerView row whose root is a LinearLayout; any other root type
 * fails the constructor's cast.
 */
package app.notes.ui2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportResult;

public final class LinearBindingViewHolder extends RecyclerView.ViewHolder {
    public final ExportResult binding;

    public LinearBindingViewHolder(ExportResult binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
