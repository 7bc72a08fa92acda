// Stand-in for a library internal that CallbackAdapter.kt's leftover loadRules references; nothing in the app reaches it.
package app.callbacks

import app.download.FileCallback
import java.io.File

class MultiCallback(val case: Int, val entry: Any?, val ruleSet: Any?) : FileCallback {
    override fun loadRules(file: File): Unit = throw UnsupportedOperationException()
}
