// Stand-in for a library internal that CallbackAdapter.kt's leftover loadRules references; nothing in the app reaches it.
package app.ads2

class RuleValues(val shape: IntArray) {
    val data: FloatArray = FloatArray(0)
}
