/*
 * Runs a deferred save for the note editor: it clears the shared isReady flag, saves the
 * activity's current title with the given text, then closes the activity with a result.
 */
package app.listeners

import app.support.ConcurrencyUtils as InterstitialUtils
import app.ads2.ActionTask
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

class NoteSaveConfirmListener(
    val activity: CreateNotesActivity,
    val text: String?,
    val response: Int
) : ActionTask {

    override fun execute() {
        when (response) {
            0 -> {
                InterstitialUtils.isReady = false
                val title = activity.noteTitle
                // The text must be non-null or !! throws; both response branches do the same
                // steps.
                activity.saveNote(title, text!!)
                activity.closeWithResult()
            }
            else -> {
                InterstitialUtils.isReady = false
                val title = activity.noteTitle
                activity.saveNote(title, text!!)
                activity.closeWithResult()
            }
        }
    }
}
