/*
 * Keeps a MultiTypeAdapter reference alongside the image and container views, which are both
 * looked up once by id when the holder is built.
 */
package app.notes.ui2

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import notes.notepad.checklist.calendar.todolist.R

class ImageItemViewHolder(
    val binding: MultiTypeAdapter,
    viewItem: View
) : RecyclerView.ViewHolder(viewItem) {
    val imageView: ImageView = itemView.findViewById(R.id.image)
    val container: View = itemView.findViewById(R.id.container)
}
