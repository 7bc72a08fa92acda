package app.listeners

import android.view.View
import android.view.ViewTreeObserver
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/** Waits until the keyboard is lower than threshold, then opens the document menu at anchor. */
class KeyboardHeightListener(
    private val threshold: Int,
    private val position: Int,
    private val anchor: View,
    private val root: View,
    private val activity: CreateNotesActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val keypadHeight = root.rootView.height - root.height
        if (keypadHeight <= threshold) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            anchor.post(PopupAnchorRunnable(activity, position, anchor, 0))
        }
    }
}
