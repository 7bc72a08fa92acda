/*
 * Restores a local backup zip. It shows a loading dialog on the main thread, then extracts every
 * entry into a temp folder under the cache directory. Entries under "images/" are also copied into
 * the app's external images folder. The entry whose last path part is "RUNotesDatabaseNew" is
 * remembered as the database file. Finally the result, or null on any failure, goes to
 * LocalRestoreContinuation on the main thread.
 */
package app.listeners

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity

suspend fun restoreBackupZipTask(dbFilePath: String, activity: LocalRestoreFilesActivity) {
    withContext(Dispatchers.Main) { activity.showLoadingDialog() }
    val sourceFile = File(dbFilePath)
    val extractDir = File(activity.cacheDir, "db_restore_temp")
    // The temp folder is not emptied first, so files from an earlier restore stay unless an entry
    // overwrites them.
    if (!extractDir.exists()) extractDir.mkdirs()
    val imagesDir = File(activity.getExternalFilesDir(null), "images")
    if (!imagesDir.exists()) {
        imagesDir.mkdirs()
    }

    var dbFile: File? = null

    try {
        // use closes the zip stream even when an entry throws.
        ZipInputStream(sourceFile.inputStream().buffered()).use { zipInputStream ->
            var entry: ZipEntry? = zipInputStream.nextEntry

            while (entry != null) {
                val outFile = File(extractDir, entry.name)
                // An entry named "../x" resolves to the cache directory itself and fails this
                // prefix test. The trailing separator also rejects a sibling folder such as
                // "db_restore_temp2".
                if (!outFile.canonicalPath.startsWith(extractDir.canonicalPath + File.separator)) {
                    // Entries that would land outside the extraction folder are skipped
                } else if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()

                    FileOutputStream(outFile).use { fos ->
                        zipInputStream.copyTo(fos, bufferSize = 8 * 1024)
                    }
                    // Only the last path segment is compared, so "RUNotesDatabaseNew" matches at
                    // any depth. If several entries match, the last one wins.
                    if (entry.name.substringAfterLast('/') == "RUNotesDatabaseNew") {
                        dbFile = outFile
                    }
                    if (entry.name.startsWith("images/")) {
                        val imageFileName = entry.name.removePrefix("images/")
                        val imageFile = File(imagesDir, imageFileName)
                        // This is the same containment test, applied against the images folder.
                        if (imageFile.canonicalPath.startsWith(imagesDir.canonicalPath + File.separator)) {
                            // copyTo overwrites here, so an image that already exists is replaced.
                            outFile.copyTo(imageFile, overwrite = true)
                        }
                    }
                }
                // Closes the current entry before asking for the next; nextEntry returns null
                // after the last one, which ends the loop.
                zipInputStream.closeEntry()
                entry = zipInputStream.nextEntry
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Clearing dbFile means a database already extracted before the failure is not handed on.
        dbFile = null
    }
    // Runs even after an exception, with dbFile then null, so the failure is reported.
    withContext(Dispatchers.Main) { app.listeners.LocalRestoreContinuation(dbFile, activity).invokeSuspend() }
}
