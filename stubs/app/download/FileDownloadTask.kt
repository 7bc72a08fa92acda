// Stand-in for a library internal that CallbackAdapter.kt's leftover loadRules references; nothing in the app reaches it.
package app.download

import java.io.File

class FileDownloadTask(val url: String, val destination: File, val callback: FileCallback) {
    fun execute(): Unit = throw UnsupportedOperationException()
}
