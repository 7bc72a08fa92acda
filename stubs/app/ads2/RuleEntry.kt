// Stand-in for a library internal that CallbackAdapter.kt's leftover loadRules references; nothing in the app reaches it.
package app.ads2

class RuleEntry {
    val name: String = ""
    val version: Int = 0
    val sourceUrl: String? = null
}
