/*
 * Packs the given backup files into a new timestamped zip in the cache directory, then hands it
 * with the media paths to BackupFileCoroutine on the main thread. On any failure it restores the
 * panels through showSyncBackupUi.
 */
package app.listeners

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

internal suspend fun zipBackupFiles(
    activity: SyncBackupActivity,
    backupFiles: List<File>,
    mediaPaths: List<String>,
) {
    try {
        val zipFile =
            File(activity.cacheDir, "images_backup_${System.currentTimeMillis()}.zip")
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
            backupFiles.forEach { file ->
                BufferedInputStream(FileInputStream(file)).use { input ->
                    val entry = ZipEntry(file.name)
                    // Each entry is named by the file's bare name, so two files sharing a name
                    // make putNextEntry throw a ZipException, which ends in the failure branch.
                    zipOut.putNextEntry(entry)
                    input.copyTo(zipOut, 1024)
                    zipOut.closeEntry()
                }
            }
        }
        withContext(Dispatchers.Main) {
            BackupFileCoroutine(mediaPaths, zipFile, activity)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showSyncBackupUi(activity)
        }
    }
}
