/*
 * Restores a backup zip chosen by the user. The URI is first resolved to a file system path, and
 * the restore goes on only if that path lies under the public Downloads folder's "HD - Notes"
 * directory. The file is copied through the content resolver into the cache and unzipped into a
 * cache folder. Image entries are then copied into the app's external images folder, and an entry
 * named RUNotesDatabaseNew is handed to databaseRestore. isWithinDir compares canonical paths so
 * that entries resolving outside a target folder are skipped. Success, a missing database and a
 * rejected path all end by dismissing the loading dialog on the main thread, while copy or
 * extraction errors show a toast and return early.
 */
package app.listeners

import android.content.ContentUris
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

/**
 * Canonical paths resolve ".." segments and symlinks: with base /c/x, an entry "../y" becomes
 * /c/y, which neither equals /c/x nor starts with "/c/x/", so it is rejected. Appending the
 * separator stops a sibling such as /c/xy from matching /c/x.
 */
private fun isWithinDir(baseDir: File, file: File): Boolean {
    val basePath = baseDir.canonicalPath
    val filePath = file.canonicalPath
    return filePath == basePath || filePath.startsWith(basePath + File.separator)
}

/**
 * The resolved path only decides whether the restore proceeds; the archive bytes are read from
 * selectedFileUri itself through the content resolver.
 */
internal suspend fun SyncBackupActivity.restoreBackupCoroutine(selectedFileUri: Uri) {
    var filePath: String? = null

    // Resolve the selected URI to a file system path
    if (DocumentsContract.isDocumentUri(this, selectedFileUri)) {
        when (selectedFileUri.authority) {
            "com.android.externalstorage.documents" -> {
                val docId = DocumentsContract.getDocumentId(selectedFileUri)
                // Document ids have the form volume:relative path, so primary:Download/HD -
                // Notes/b.zip becomes the external storage root plus "/Download/HD - Notes/b.zip";
                // ids for any other volume leave filePath null.
                val split = docId.split(":")
                if (split[0].equals("primary", ignoreCase = true)) {
                    filePath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            }

            "com.android.providers.downloads.documents" -> {
                val docId = DocumentsContract.getDocumentId(selectedFileUri)
                // A raw: id already carries an absolute path; otherwise a numeric id is appended
                // to the public downloads URI and looked up, and a non-numeric id leaves filePath
                // null.
                filePath = if (docId.startsWith("raw:")) {
                    docId.substringAfter("raw:")
                } else {
                    val downloadId = Uri.parse("content://downloads/public_downloads")
                    val uri = docId.toLongOrNull()?.let { ContentUris.withAppendedId(downloadId, it) }
                    if (uri != null) SyncBackupActivity.getDataPathFromUri(this, uri, null, null) else null
                }
            }

            "com.android.providers.media.documents" -> {
                val docId = DocumentsContract.getDocumentId(selectedFileUri)
                val split = docId.split(":")
                // Only the image, video and audio types map to a MediaStore table; any other type
                // leaves filePath null, so the restore is refused.
                val contentUri = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                val selection = "_id=?"
                if (contentUri != null) {
                    val selectionArgs = arrayOf(split[1])
                    filePath = SyncBackupActivity.getDataPathFromUri(this, contentUri, selection, selectionArgs)
                }
            }
        }
    } else if ("content".equals(selectedFileUri.scheme, ignoreCase = true)) {
        filePath = SyncBackupActivity.getDataPathFromUri(this, selectedFileUri, null, null)
    } else if ("file".equals(selectedFileUri.scheme, ignoreCase = true)) {
        filePath = selectedFileUri.path
    }

    // The check below is a plain string prefix test on the absolute path, so the resolved path
    // must begin with exactly this folder's path.
    val allowedBackupDir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "HD - Notes"
    )

    // Only backups stored inside the app's Downloads folder are restored
    if (filePath != null && filePath.startsWith(allowedBackupDir.absolutePath)) {
        // The fixed cache name means each restore overwrites the previous temporary copy.
        val tempZipFile = File(cacheDir, "temp_backup.zip")

        try {
            // When openInputStream returns null no copy happens, and extraction then reads any
            // existing temp_backup.zip or fails into the catch below if there is none.
            contentResolver.openInputStream(selectedFileUri)?.use { input ->
                tempZipFile.outputStream().use { output ->
                    input.copyTo(output, 8192)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On a copy failure the function returns here, so the dialog dismissal at the end is
            // not run.
            withContext(Dispatchers.Main) {
                showSyncBackupToast()
            }
            return
        }

        // This extraction folder is reused across restores and is not cleared here.
        val tempExtractedDir = File(cacheDir, "db_restore_temp")
        if (!tempExtractedDir.exists()) tempExtractedDir.mkdirs()

        val imagesRestoreDir = File(getExternalFilesDir(null), "images")
        if (!imagesRestoreDir.exists()) imagesRestoreDir.mkdirs()

        var newDbFile: File? = null

        // Extract the archive; remember the database file and copy images to the images folder
        try {
            ZipInputStream(BufferedInputStream(FileInputStream(tempZipFile))).use { zipIn ->
                var entry = zipIn.nextEntry
                while (entry != null) {
                    // Entry names are joined to the extraction folder; a name resolving outside it
                    // is closed and skipped, so the loop still advances to the next entry.
                    val destFile = File(tempExtractedDir, entry.name)
                    if (!isWithinDir(tempExtractedDir, destFile)) {
                        zipIn.closeEntry()
                        entry = zipIn.nextEntry
                        continue
                    }
                    if (entry.isDirectory) {
                        destFile.mkdirs()
                    } else {
                        destFile.parentFile?.mkdirs()
                        destFile.outputStream().use { fos ->
                            zipIn.copyTo(fos, 8192)
                        }
                        // Matching on the last path segment accepts the database at any depth in
                        // the archive; if several entries match, the last one extracted wins.
                        if (entry.name.substringAfterLast('/') == "RUNotesDatabaseNew") {
                            newDbFile = destFile
                        }
                        // An image entry is extracted first and then copied with its subpath kept,
                        // so images/a/b.png lands at a/b.png inside imagesRestoreDir.
                        if (entry.name.startsWith("images/")) {
                            val fileName = entry.name.removePrefix("images/")
                            val newImgFile = File(imagesRestoreDir, fileName)
                            if (isWithinDir(imagesRestoreDir, newImgFile)) {
                                destFile.copyTo(newImgFile, overwrite = true)
                            }
                        }
                    }
                    zipIn.closeEntry()
                    entry = zipIn.nextEntry
                }
            }
        } catch (e: Exception) {
            // Extraction errors end the restore, as a copy failure does.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                showSyncBackupToast()
            }
            return
        }

         // The let block always yields Unit, so the Main branch runs only when no database entry
         // was found. The restore runs in this coroutine, so the finish step below waits for it.
         newDbFile?.let { dbFile ->
             databaseRestore(dbFile, this@restoreBackupCoroutine)
             Unit
         } ?: withContext(Dispatchers.Main) {
             // When the archive holds no database, the finished action still runs.
             SyncBackupFinishedAction(this@restoreBackupCoroutine)()
         }

    } else {
        // A rejected path dismisses the dialog here and again in the final step below.
        dismissLoadingDialog()
        withContext(Dispatchers.Main) {
            SyncBackupFailedAction(this@restoreBackupCoroutine)()
        }
    }

    // Reached after a restore, a missing database or a rejected path; the early returns above skip
    // it.
    withContext(Dispatchers.Main) {
        dismissLoadingDialog()
    }
}
