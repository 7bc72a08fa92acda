/*
 * Runs as an ActionTask for the checklist screen. Whatever mode holds, it clears the shared
 * ConcurrencyUtils.isReady flag, saves the note under the given title through the activity, and
 * then finishes the activity.
 */
package app.listeners

import app.ads2.ActionTask
import app.support.ConcurrencyUtils
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity

class CheckListTitleTask(
    private val activity: CheckListActivity,
    private val title: String,
    private val mode: Int,
) :  ActionTask {
    override fun execute() {
        val title = this.title
        when (mode) {
            0 -> {
                ConcurrencyUtils.isReady = false
                activity.saveNote(title)
                activity.finish()
            }
            else -> {
                ConcurrencyUtils.isReady = false
                activity.saveNote(title)
                activity.finish()
            }
        }
    }
}
