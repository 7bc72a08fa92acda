/*
 * Restores a backup from Google Drive by downloading each listed file, one at a time, into the
 * app's files folder. After that, on the main thread, it reads the last downloaded file and
 * updates the backup screen. Each download runs on the Drive service's executor, and
 * BackupZipExtractor handles a success. The loop waits on a one-count latch per file before it
 * starts the next download.
 */
package app.listeners

import android.view.View
import app.checklist.html.DownloadFileCallable
import app.notes.handlers.HeaderUtil
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.model.File as DriveFile
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

suspend fun restoreFromDrive(
    files: List<DriveFile>,
    activity: SyncBackupActivity,
    requestId: Int,
    onComplete: (() -> Unit)?
) {
    val zipFileRef = Ref.ObjectRef<File?>()
    for (file in files) {
        val id = file.id
        val fileName = file.name
        val outFile = File(activity.filesDir, fileName)
        val latch = CountDownLatch(1)
        val driveService = activity.driveService!!
        val task = Tasks.call(
            driveService.executor,
            DownloadFileCallable(driveService, outFile, id)
        )
        // Both listeners count the latch down, so await returns on success or failure. A failure
        // also calls onComplete, once for each failed file.
        task.addOnSuccessListener(
            BackupZipExtractor(outFile, activity, zipFileRef, latch)
        ).addOnFailureListener {
            onComplete?.invoke()
            latch.countDown()
        }
        latch.await()
    }
    // syncProgress rises only on a successful download. For example, three files starting from a
    // syncProgress of 0 reach a requestId of 3 only if none of them failed; otherwise the screen
    // update below is skipped.
    if (activity.syncProgress == requestId) {
        withContext(Dispatchers.Main) {
            // This is the last successfully downloaded file. It is read on IO so the main thread
            // is not blocked, and the panels below change once it is done.
            zipFileRef.element?.let { zipFile ->
                withContext(Dispatchers.IO) {
                    ReadDatabaseFileCoroutine(zipFile, activity).run()
                }
            }
            activity.binding.panelBottom.visibility = View.GONE
            activity.binding.panelSide.visibility = View.VISIBLE
            activity.binding.panelEnd.visibility = View.VISIBLE
            val now = System.currentTimeMillis()
            activity.getSharedPreferences("MyNotesAppCostumePreference", 0).edit()
                .putLong("myLastBackup", now).apply()
            activity.binding.subtitleText.text = HeaderUtil.formatDateTime(now)
            onComplete?.invoke()
        }
    }
}
