/*
 * Shows the loading dialog, then runs the backup restore on the IO dispatcher, suspending until
 * the restore returns.
 */
package app.listeners

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

internal suspend fun SyncBackupActivity.prepareRestoreCoroutine(selectedFileUri: Uri) {
    showLoadingDialog()

    withContext(Dispatchers.IO) {
        restoreBackupCoroutine(selectedFileUri)
    }
}
