package app.checklist.html

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable

/** Downloads one Drive file's content into [outFile] (files.get with alt=media). */
class DownloadFileCallable(
    private val runner: TaskRunner,
    private val outFile: File,
    private val fileId: String
) : Callable<Void?> {
    override fun call(): Void? {
        FileOutputStream(outFile).use { out ->
            runner.drive.files().get(fileId).executeMediaAndDownloadTo(out)
        }
        return null
    }
}
