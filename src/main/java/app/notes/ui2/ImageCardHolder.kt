/*
 * Holds the four views of an image card row, looked up once by ID when the holder is created, so
 * binding code can reuse them without searching the row again.
 */
package app.notes.ui2

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import notes.notepad.checklist.calendar.todolist.R

class ImageCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView
    val card: CardView
    val checkIcon: ImageView
    val thumbnail: ImageView

    init {
        this.image = itemView.findViewById<ImageView>(R.id.image)
        this.card = itemView.findViewById<CardView>(R.id.card)
        this.checkIcon = itemView.findViewById<ImageView>(R.id.check_icon)
        this.thumbnail = itemView.findViewById<ImageView>(R.id.thumbnail)
    }
}
