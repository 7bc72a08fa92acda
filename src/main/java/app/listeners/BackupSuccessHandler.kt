/*
 * Counts each finished upload on the shared activity counter and deletes the uploaded local file
 * when its name ends in ".zip". When the counter equals activity.retryLimit, it swaps the panels,
 * stores startTime under "myLastBackup", shows the formatted time and shows a toast.
 * BackupUploadTask creates one instance per file.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.widget.Toast
import app.notes.handlers.HeaderUtil
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class BackupSuccessHandler(
    private val activity: SyncBackupActivity,
    private val file: File,
    private val startTime: Long
) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        // Every handler in a run increments this one counter. The finishing block runs only on the
        // success whose increment makes it equal retryLimit, e.g. with a limit of 3, the third
        // success, whichever file that is.
        activity.progressCount++

        if (file.name.endsWith(".zip")) {
            // Only ".zip" files are deleted after upload; other files stay on disk.
            file.delete()
        }

        if (activity.progressCount == activity.retryLimit) {
            activity.binding.apply {
                panelBottom.visibility = View.GONE
                panelSide.visibility = View.VISIBLE
                panelExtra.visibility = View.VISIBLE
            }

            // Save last backup time
            val prefs = activity.getSharedPreferences(
                "MyNotesAppCostumePreference", Context.MODE_PRIVATE
            )
            // The stored value is this file's startTime, taken just before its upload was queued,
            // not the moment the upload completed.
            prefs.edit().putLong("myLastBackup", startTime).apply()

            val formattedTime = HeaderUtil.formatDateTime(startTime)
            activity.binding.subtitleText.text = formattedTime
            activity.binding.panelEnd.visibility = View.VISIBLE

            val message = activity.getString(R.string.data_saved_on_google_drive)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
