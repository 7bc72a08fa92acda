/*
 * Holds the title text and selector layout of a mode-0 category card, looked up once by id when
 * the holder is built, so binding can recolour them directly.
 */
package app.notes.ui2

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import notes.notepad.checklist.calendar.todolist.R

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title_tv)
    val layout: RelativeLayout = itemView.findViewById(R.id.category_selector)

    init {
        val cardImage: AppCompatImageView = itemView.findViewById(R.id.card_img)
    }
}
