/*
 * Closes the backup screen's loading dialog, then shows a short toast telling the user the restore
 * failed.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

fun SyncBackupActivity.showSyncBackupToast() {
    dismissLoadingDialog()

    Toast.makeText(
        this@showSyncBackupToast,
        getString(R.string.restore_failed),
        Toast.LENGTH_SHORT
    ).show()
}
