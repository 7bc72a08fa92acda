/*
 * Queues one upload per path without waiting for any of them. Each path gets its own start time, a
 * BackupSuccessHandler and a failure listener. Failures are reported per file, either from the
 * task listener or from the catch block when queuing throws. A failed file never increments
 * progressCount.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.Tasks
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

/**
 * Uploads backup files and updates the UI as the uploads finish.
 */
class BackupUploadTask(
    private val files: List<String>,
    private val activity: SyncBackupActivity
) {

    fun run() {
        for (path in files) {
            val file = File(path)
            // Timestamp taken before queuing and handed to the handler, so it marks when this
            // file's upload was requested.
            val startTime = System.currentTimeMillis()
            try {
                val drive = activity.driveService

                // Tasks.call returns at once and runs the callable on drive's executor, so the
                // loop moves on and uploads may overlap.
                val task = Tasks.call(
                    drive!!.executor,
                    drive.UploadCallable(file.name, file)
                )

                val handler = BackupSuccessHandler(
                    activity = activity,
                    file = file,
                    startTime = startTime
                )

                // Note: (Void?) -> Unit matches OnSuccessListener<Void>
                task
                    .addOnSuccessListener(handler::invoke)
                    .addOnFailureListener {
                        // The asynchronous failure path restores the panels and names the failed
                        // file. It does not touch progressCount.
                        activity.binding.panelBottom.visibility = View.GONE
                        activity.binding.panelSide.visibility = View.VISIBLE

                        val message = "${activity.getString(R.string.unable_to_save_data_to_google_drive)} ${file.name}"
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }

            } catch (e: Exception) {
                // Failures thrown while queuing get the same panel change and toast as
                // asynchronous upload failures.
                activity.binding.panelBottom.visibility = View.GONE
                activity.binding.panelSide.visibility = View.VISIBLE

                val message = "${activity.getString(R.string.unable_to_save_data_to_google_drive)} ${file.name}"
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
