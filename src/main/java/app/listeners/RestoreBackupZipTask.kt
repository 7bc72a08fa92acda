package app.listeners

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity

/**
 * Must run in a coroutine. File work stays on the caller's dispatcher; only the dialog and the
 * continuation switch to Main.
 */
suspend fun restoreBackupZipTask(dbFilePath: String, activity: LocalRestoreFilesActivity) {
    withContext(Dispatchers.Main) { activity.showLoadingDialog() }
    val sourceFile = File(dbFilePath)
    val extractDir = File(activity.cacheDir, "db_restore_temp")
    if (!extractDir.exists()) extractDir.mkdirs()
    val imagesDir = File(activity.getExternalFilesDir(null), "images")
    if (!imagesDir.exists()) {
        imagesDir.mkdirs()
    }

    var dbFile: File? = null

    try {
        ZipInputStream(sourceFile.inputStream().buffered()).use { zipInputStream ->
            var entry: ZipEntry? = zipInputStream.nextEntry

            while (entry != null) {
                val outFile = File(extractDir, entry.name)
                // The appended separator stops a sibling folder whose name only starts with the
                // same text from passing the check.
                if (!outFile.canonicalPath.startsWith(extractDir.canonicalPath + File.separator)) {
                    // Entries that would land outside the extraction folder are skipped
                } else if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()

                    FileOutputStream(outFile).use { fos ->
                        zipInputStream.copyTo(fos, bufferSize = 8 * 1024)
                    }
                    // If several entries match, the last one wins. dbFile stays null when none
                    // match.
                    if (entry.name.substringAfterLast('/') == "RUNotesDatabaseNew") {
                        dbFile = outFile
                    }
                    if (entry.name.startsWith("images/")) {
                        val imageFileName = entry.name.removePrefix("images/")
                        val imageFile = File(imagesDir, imageFileName)
                        if (imageFile.canonicalPath.startsWith(imagesDir.canonicalPath + File.separator)) {
                            // copyTo does not overwrite, so an image that already exists throws
                            // and ends the loop for all remaining entries.
                            outFile.copyTo(imageFile)
                        }
                    }
                }
                zipInputStream.closeEntry()
                entry = zipInputStream.nextEntry
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        e.message
    }
    // Runs even after an exception, with whatever dbFile was found before it, possibly null.
    withContext(Dispatchers.Main) { app.listeners.LocalRestoreContinuation(dbFile, activity).invokeSuspend() }
}
