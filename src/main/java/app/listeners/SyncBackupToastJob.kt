/*
 * Shows a short toast built from one string resource on the sync-backup screen; run has no
 * suspension points of its own.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncBackupToastJob(
    private val syncBackupActivity: SyncBackupActivity
) {

    public suspend fun run() {
        Toast.makeText(
            syncBackupActivity,
            syncBackupActivity.getString(2131952079),
            Toast.LENGTH_SHORT
        ).show()
    }
}
