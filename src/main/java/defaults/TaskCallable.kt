package defaults

import app.checklist.html.TaskRunner
import com.google.api.services.drive.model.File as DriveFile
import java.util.concurrent.Callable

/**
 * Drive calls run on the runner's executor, one case per call site.
 * Case 2: the id of the backup folder, found by name (files.list) or made (files.create).
 */
class TaskCallable(private val runner: TaskRunner, private val case: Int) : Callable<Any?> {

    override fun call(): Any? {
        return when (case) {
            2 -> {
                val found = runner.drive.files().list()
                    .setQ("mimeType='${TaskRunner.FOLDER_MIME}' and name='${TaskRunner.BACKUP_FOLDER}' and trashed=false")
                    .setSpaces("drive")
                    .setFields("files(id, name)")
                    .execute()
                    .files
                val id = if (!found.isNullOrEmpty()) {
                    found[0].id
                } else {
                    val folder = DriveFile().setName(TaskRunner.BACKUP_FOLDER).setMimeType(TaskRunner.FOLDER_MIME)
                    runner.drive.files().create(folder).setFields("id").execute().id
                }
                runner.folderId = id
                id
            }
            else -> null
        }
    }
}
