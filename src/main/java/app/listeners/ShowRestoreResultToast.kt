/*
 * Ends a Drive restore: the loading dialog is dismissed, then a short toast shows the restored
 * message and the backup file's path.
 */
package app.listeners

import android.widget.Toast
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

fun showRestoreResultToast(activity: SyncBackupActivity, backupFile: File){
    activity.dismissLoadingDialog()
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(activity, activity.getString(R.string.restored_from_drive) + " ${backupFile.absolutePath}",
        0
    ).show()
}
