package app.notes.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import notes.notepad.checklist.calendar.todolist.R

/** A colour swatch of the caller-reminder dialog; a tap selects it (ViewClickHandler 0). */
class ColorViewHolder(val adapter: ViewTypeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val colorView: ImageView = view.findViewById(R.id.cr_color_view)
    val selectionMark: View = view.findViewById(R.id.cr_color_mark)

    init {
        view.setOnClickListener(ViewClickHandler(this, 0))
    }
}
