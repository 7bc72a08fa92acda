/*
 * Packs the notes database and the saved images into one timestamped zip in a "HD - Notes" folder
 * under the public Downloads directory. It takes the three database paths and the images folder
 * from the owning SyncBackupActivity. Database files go under "database/" and images under
 * "images/" in the zip. Any exception while writing shows a short error toast and dismisses the
 * activity's loading dialog on the main thread. showRestoreResultToast is then called on the main
 * thread whether or not writing failed.
 */
package app.listeners

import android.os.Environment
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class BackupCoroutine(val activity: SyncBackupActivity) {
    suspend fun run() {
        // The "-shm" and "-wal" names are SQLite's write-ahead-log companion files. Packing them
        // next to the main file keeps changes that have not yet been checkpointed into it.
        val databasePaths = listOf(
            activity.getDatabasePath("RUNotesDatabaseNew").path,
            activity.getDatabasePath("RUNotesDatabaseNew-shm").path,
            activity.getDatabasePath("RUNotesDatabaseNew-wal").path
        )
        val imgDir = File(activity.getExternalFilesDir(null), "images")
        val backupDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "HD - Notes"
        )
        // The result of mkdirs is not checked. If the folder cannot be made, FileOutputStream
        // throws below and the catch block handles it.
        if (!backupDir.exists()) {
            backupDir.mkdirs()
        }
        // The name has second precision, so it looks like HDNotesBackup_yyyyMMdd_HHmmss.zip. Two
        // runs within the same second resolve to the same File, and FileOutputStream truncates it.
        val backupName = "HDNotesBackup_" +
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) +
            ".zip"
        val backupFile = File(backupDir, backupName)
        try {
            // use closes the zip stream even when a copy throws, which also flushes the buffered
            // output.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(backupFile))).use { zip ->
                for (path in databasePaths) {
                    val dbFile = File(path)
                    // Absent database files are skipped without notice, so a database with no WAL
                    // files yields fewer entries.
                    if (dbFile.exists()) {
                        FileInputStream(dbFile).use { input ->
                            zip.putNextEntry(ZipEntry("database/" + dbFile.name))
                            input.copyTo(zip, 1024)
                            zip.closeEntry()
                        }
                    }
                }
                if (imgDir.exists()) {
                    // listFiles returns null when the folder cannot be read, and that case becomes
                    // an empty loop. The isFile check leaves subfolders out, so nested images are
                    // not archived.
                    val imageFiles = imgDir.listFiles() ?: arrayOf<File>()
                    for (imageFile in imageFiles) {
                        if (imageFile.isFile) {
                            BufferedInputStream(FileInputStream(imageFile)).use { input ->
                                zip.putNextEntry(ZipEntry("images/" + imageFile.name))
                                input.copyTo(zip, 1024)
                                zip.closeEntry()
                            }
                        }
                    }
                }
            }
        } catch (exception: java.lang.Exception) {
            // Only the first failure is reported. Entries already written stay in the partly
            // closed zip.
            exception.printStackTrace()
            val snackbarText = activity.getString(R.string.something_went_wrong)
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, snackbarText, Toast.LENGTH_SHORT).show()
                activity.dismissLoadingDialog()
            }
        }

        // Reached after both the success path and the catch path.
        withContext(Dispatchers.Main) {
            showRestoreResultToast(activity, backupFile)
        }
    }
}
