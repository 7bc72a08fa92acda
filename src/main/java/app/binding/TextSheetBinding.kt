/*
 * Inflates the text-style sheet and holds its three title-size icons and its colour and font
 * lists, each found once inside inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import notes.notepad.checklist.calendar.todolist.R

/** The editor's text sheet (layout sheet_text_style): title sizes, text colours and fonts. */
class TextSheetBinding(
    val root: LinearLayout,
    val ivLargeSize: ImageView,
    val ivMediumSize: ImageView,
    val ivSmallSize: ImageView,
    val colorRecycler: RecyclerView,
    val fontRecycler: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TextSheetBinding {
            // The cast requires the layout's root to be a LinearLayout. Because the parent is
            // null, the root's width and height attributes do not become layout params.
            val view = inflater.inflate(R.layout.sheet_text_style, null, false) as LinearLayout
            return TextSheetBinding(
                view,
                view.findViewById(R.id.ivLargeSize),
                view.findViewById(R.id.ivMediumSize),
                view.findViewById(R.id.ivSmallSize),
                view.findViewById(R.id.colorRecycler),
                view.findViewById(R.id.fontRecycler),
            )
        }
    }
}
