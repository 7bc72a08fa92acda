/*
 * Shows the activity's loading dialog only if it is not already showing.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity

fun LocalRestoreFilesActivity.showLoadingDialog() {
    if (!loadingDialog.isShowing) loadingDialog.show()
}
