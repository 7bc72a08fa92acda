package app.listeners

import android.view.View
import android.view.ViewTreeObserver
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * Waits until the keyboard has closed, then opens the menu of an audio clip (mode 1) or a link
 * (mode 0) at anchor.
 */
class KeyboardLayoutListener(
    private val position: Int,
    private val mode: Int,
    private val anchor: View,
    private val root: View,
    private val activity: CreateNotesActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val keypadHeight = root.rootView.height - root.height
        if (keypadHeight <= CreateNotesActivity.dpToPx(200)) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (mode == 1) {
                CreateNotesActivity.showMoreOptionsPopup(position, anchor, activity)
            } else {
                CreateNotesActivity.showTwoOptionPopup(position, anchor, activity)
            }
        }
    }
}
