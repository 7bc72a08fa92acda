package layouts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/** The empty-state header of the list screens (layout list_empty_header): icon, title, text and an add button. */
class BackgroundItemBinding private constructor(val root: View) {
    val imageView: ImageView = root.findViewById(R.id.empty_header_icon)
    val textView: TextView = root.findViewById(R.id.empty_header_title)
    val contentView: TextView = root.findViewById(R.id.empty_header_text)
    val extraView: TextView = root.findViewById(R.id.empty_header_action)

    companion object {
        @JvmStatic
        fun bind(root: View): BackgroundItemBinding = BackgroundItemBinding(root)
    }
}
