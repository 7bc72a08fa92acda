package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/** Views of the widget tutorial screen (layout widget_tutorial). */
class CategoryBinding(val root: View) {
    val backImage: View = root.findViewById(R.id.tutorialBack)
    val titleText: TextView = root.findViewById(R.id.tutorialTitle)
    val adContainer: FrameLayout = root.findViewById(R.id.tutorialAdContainer)
    /** Adds the note widget to the home screen (ViewClickHandler 16). */
    val addButton: TextView = root.findViewById(R.id.tutorialAddButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CategoryBinding =
            CategoryBinding(inflater.inflate(R.layout.widget_tutorial, null, false))
    }
}
