// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 (undelivered callback) references; nothing in the app reaches it.
package app.undelivered

object UndeliveredHandler {
    val callback: (Any, Throwable) -> Unit get() = throw UnsupportedOperationException()
}
