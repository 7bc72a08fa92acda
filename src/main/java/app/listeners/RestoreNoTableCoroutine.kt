/*
 * Shows a short cancelled-restore toast and leaves the loading dialog as it is.
 */
package app.listeners

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity

fun restoreNoTableCoroutine(activity: LocalRestoreFilesActivity) {
    Toast.makeText(
        activity,
        activity.getString(R.string.restore_action_cancelled),
        Toast.LENGTH_SHORT
    ).show()
}
