/*
 * Shows a short toast with the sync_completed text. ReadDatabaseFileCoroutine calls this on the
 * main thread once restoring finishes.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncSuccessToast(private val activity: SyncBackupActivity) {

    fun run() {
        Toast.makeText(activity,activity.getString(R.string.sync_completed),Toast.LENGTH_SHORT).show()
    }
}
