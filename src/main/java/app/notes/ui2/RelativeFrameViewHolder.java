/*
 * Holds an export binding for a row whose root is a RelativeLayout, which the constructor casts
 * before using it as the item view.
 */
package app.notes.ui2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportResult;

public final class RelativeFrameViewHolder extends RecyclerView.ViewHolder {
    public final ExportResult binding;

    public RelativeFrameViewHolder(ExportResult binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
