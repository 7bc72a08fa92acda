/*
 * Ends a restore by closing the loading dialog if it is still showing, then showing a completion
 * toast.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity

fun restoreFinishedCoroutine(activity: LocalRestoreFilesActivity) {
    if (activity.loadingDialog.isShowing) activity.loadingDialog.dismiss()

    Toast.makeText(
        activity,
        activity.getString(R.string.complete_restore_process),
        Toast.LENGTH_SHORT
    ).show()
}
