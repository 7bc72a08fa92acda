/*
 * When invoked, calls the activity's dismissLoadingDialog first and then shows the
 * backup_completed string as a short toast over that activity.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncBackupFinishedAction(private val activity: SyncBackupActivity) {

    operator fun invoke() {
        val activity = (activity as SyncBackupActivity)
        activity.dismissLoadingDialog()
        val message = activity.getString(R.string.backup_completed)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
