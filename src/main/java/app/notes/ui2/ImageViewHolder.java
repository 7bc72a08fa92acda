/*
 * Plain holder for an image row; the constructor never sets imageView, so it stays null until
 * assigned.
 */
package app.notes.ui2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
