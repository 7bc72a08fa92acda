/*
 * Continues a local restore. A non-null file is passed to DatabaseRestoreCoroutine inside a
 * coroutine on Dispatchers.IO, while null closes the activity's loading dialog and shows a failure
 * toast.
 */
package app.listeners

import android.widget.Toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity

class LocalRestoreContinuation(
    private val file: File?,
    private val activity: LocalRestoreFilesActivity
) {

        fun invokeSuspend() {
            if (file != null) {
                CoroutineScope(Dispatchers.IO).launch { DatabaseRestoreCoroutine(file, activity) }

            } else {
                // isShowing is checked so that dismiss runs only on a visible dialog.
                if (activity.loadingDialog.isShowing) {
                    activity.loadingDialog.dismiss()
                }
                val s = activity.getString(R.string.something_went_wrong)
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
            }
        }
    }
