// Stand-in for a library internal that ViewRunnable.kt's leftover kind 5 (side sheet settling) references; nothing in the app reaches it.
package app.sheet

class SettleTracker {
    var settlePosted: Boolean = false
    val behavior: Any? get() = throw UnsupportedOperationException()
    val targetState: Int get() = throw UnsupportedOperationException()
    fun continueSettling(state: Int): Unit = throw UnsupportedOperationException()
}
