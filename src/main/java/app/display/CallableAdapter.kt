package app.display

import app.checklist.html.TaskRunner
import java.util.concurrent.Callable

/**
 * Drive calls run on the runner's executor, one case per call site.
 * Case 8: the files in the backup folder [arg] (files.list), newest first.
 */
class CallableAdapter(private val case: Int, private val runner: TaskRunner, private val arg: String) : Callable<Any?> {

    override fun call(): Any? {
        return when (case) {
            8 -> runner.drive.files().list()
                .setQ("'$arg' in parents and trashed=false")
                .setSpaces("drive")
                .setFields("files(id, name, mimeType, modifiedTime, size)")
                .setOrderBy("modifiedTime desc")
                .execute()
                .files ?: emptyList<Any>()
            else -> null
        }
    }
}
