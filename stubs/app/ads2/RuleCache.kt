// Stand-in for a library internal that CallbackAdapter.kt's leftover loadRules references; nothing in the app reaches it.
package app.ads2

import java.io.File

object RuleCache {
    fun rulesDir(): File? = null
}
