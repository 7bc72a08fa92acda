// Stand-in for a library internal that CallbackAdapter.kt's leftover loadRules references; nothing in the app reaches it.
package app.download

import java.io.File

interface FileCallback {
    fun loadRules(file: File)
}
