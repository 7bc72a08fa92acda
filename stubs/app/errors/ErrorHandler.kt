// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 (onUndelivered) references; nothing in the app reaches it.
package app.errors

interface ErrorHandler {
    fun invoke(t: Throwable): Any?
}
