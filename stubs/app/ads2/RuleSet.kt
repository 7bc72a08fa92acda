// Stand-in for a library internal that CallbackAdapter.kt's leftover loadRules references; nothing in the app reaches it.
package app.ads2

class RuleSet(val values: Map<String, RuleValues>) {
    companion object {
        val aliases: Map<String, String> = emptyMap()
    }
}
