package observers

import android.view.ViewTreeObserver
import app.listeners.NoteScrollRunnable
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * Kind 3: when the keyboard opens over the note editor, scrolls the body so its end stays in
 * view.
 */
class GlobalLayoutListener(private val activity: CreateNotesActivity, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var keyboardShown = false

    override fun onGlobalLayout() {
        when (kind) {
            3 -> {
                val root = activity.binding.rootView
                val open = root.rootView.height - root.height > CreateNotesActivity.dpToPx(200)
                if (open && !keyboardShown) {
                    activity.binding.scrollContainer.post(NoteScrollRunnable(activity, 3))
                }
                keyboardShown = open
            }
        }
    }
}
