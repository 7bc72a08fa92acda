package binding

import android.view.View
import android.widget.RelativeLayout
import com.github.clans.fab.FloatingActionMenu
import notes.notepad.checklist.calendar.todolist.R

/**
 * Views of the widget note picker (AddWidgetActivity); kind says which layout it holds.
 * Kind 2: the screen (layout 0x7f0d001c): FAB menu with checklist/note/drawing buttons, empty image,
 * back button, empty-state include and the note list.
 * Kind 1 (bind): the empty-state include: its create buttons and the empty layout.
 */
class AddWidgetBinding(
    val root: View,
    val firstButton: Any?,
    val menu: Any?,
    val secondButton: Any?,
    val thirdButton: Any?,
    val image: Any?,
    val layout: Any?,
    val include: Any?,
    val list: Any?,
    val kind: Int
) {
    /** Kind 2: the FAB menu and the empty image under other names. */
    val fabMenu: Any? get() = menu
    val floatingActionMenu: FloatingActionMenu get() = menu as FloatingActionMenu
    val overlayImage: View get() = image as View

    /** Kind 1: the empty-state layout. */
    val emptyLayout: Any? get() = list

    companion object {
        /** Binds the empty-state include (root RelativeLayout). */
        @JvmStatic
        fun bind(view: View): AddWidgetBinding {
            fun find(id: Int): View = view.findViewById<View>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return AddWidgetBinding(
                view as RelativeLayout,
                find(R.id.emptyCreateLayout),
                find(R.id.emptyChecklistButton),
                null,
                find(R.id.emptyNoteButton),
                find(R.id.emptyDrawingButton),
                null,
                null,
                find(R.id.emptyLayout),
                1
            )
        }
    }
}
