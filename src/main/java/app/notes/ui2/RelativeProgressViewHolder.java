/*
 * Holds the background binding whose progressBar HideProgressAction hides; the binding's root must
 * be a RelativeLayout for the constructor's cast.
 */
package app.notes.ui2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.background.BackgroundItemBinding;

public final class RelativeProgressViewHolder extends RecyclerView.ViewHolder {
    public final BackgroundItemBinding binding;

    public RelativeProgressViewHolder(BackgroundItemBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
