/*
 * Shows the backup_failed message as a short toast over the given activity each time the instance
 * is invoked.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncBackupFailedAction(private val activity: SyncBackupActivity) {

    operator fun invoke() {
        Toast.makeText(activity, activity.getString(R.string.backup_failed), Toast.LENGTH_SHORT).show()
    }
}
