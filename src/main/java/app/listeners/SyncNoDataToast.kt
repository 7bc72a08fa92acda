/*
 * Shows a short toast saying no backup data is available. ReadDatabaseFileCoroutine calls this on
 * the main thread.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncNoDataToast(private val activity: SyncBackupActivity) {

    fun run() {
        Toast.makeText(activity,activity.getString(R.string.no_backup_data_available),Toast.LENGTH_SHORT).show()
    }
}
