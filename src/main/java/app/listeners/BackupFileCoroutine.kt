package app.listeners

import java.io.File
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

/**
 * Starts the Drive upload of a backup: the database files and the images zip. The upload is done
 * when [SyncBackupActivity.progressCount] reaches [SyncBackupActivity.retryLimit].
 */
fun BackupFileCoroutine(mediaPaths: List<String>, zipFile: File, activity: SyncBackupActivity) {
    val files = mediaPaths + zipFile.path
    activity.progressCount = 0
    activity.retryLimit = files.size
    BackupUploadTask(files, activity).run()
}
