package reminders

import android.os.Environment
import app.handlers.TaskRunnable
import java.io.File
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.RestoreData

/**
 * Background jobs run on a worker thread, one case per call site.
 * Case 25: lists the local backups (regular files of the Downloads backup folder) and hands them to
 * the list screen on the main thread (TaskRunnable 2).
 */
class ReadDatabaseTask(private val target: Any, private val case: Int) : Runnable {

    override fun run() {
        when (case) {
            25 -> {
                val activity = target as LocalRestoreFilesActivity
                val backupDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "HD - Notes"
                )
                val files = ArrayList<RestoreData>()
                backupDir.listFiles()?.forEach { file ->
                    if (file.isFile) {
                        files.add(RestoreData(file.name, file.lastModified(), file.length(), file.path))
                    }
                }
                activity.runOnUiThread(TaskRunnable(2, activity, files))
            }
        }
    }
}
