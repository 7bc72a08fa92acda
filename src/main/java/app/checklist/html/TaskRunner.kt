package app.checklist.html

import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import com.google.api.services.drive.model.File as DriveFile

/**
 * The Drive client of the backup screen and the executor its calls run on, one call at a time.
 * Backups live in one Drive folder; [folderId] is set once TaskCallable(…, 2) has found or made it.
 */
class TaskRunner(val drive: Drive) {

    val executor: Executor = Executors.newSingleThreadExecutor()

    @Volatile
    var folderId: String? = null

    /** Uploads one file into the backup folder (files.create, multipart upload). */
    inner class UploadCallable(private val name: String, private val file: File) : Callable<Void?> {
        override fun call(): Void? {
            val metadata = DriveFile().setName(name)
            folderId?.let { metadata.parents = listOf(it) }
            val create = drive.files().create(metadata, FileContent("application/octet-stream", file))
                .setFields("id, name")
            create.mediaHttpUploader?.setDirectUploadEnabled(true)
            create.execute()
            return null
        }
    }

    /** Deletes the given Drive files (files.delete), before a new backup replaces them. */
    inner class DeleteCallable(private val files: List<DriveFile>) : Callable<Void?> {
        override fun call(): Void? {
            for (file in files) {
                drive.files().delete(file.id).execute()
            }
            return null
        }
    }

    companion object {
        /** Name of the Drive folder that holds the backups. */
        const val BACKUP_FOLDER = "HD - Notes"
        const val FOLDER_MIME = "application/vnd.google-apps.folder"
    }
}
