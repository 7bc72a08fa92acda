// Stand-in for a library internal that ActionDispatcher.kt's leftover onComplete references; nothing in the app reaches it.
package awaiting

open class PendingContinuation {
    open fun cancel(cause: Throwable?): Boolean = throw UnsupportedOperationException()

    open fun resumeWith(result: Any?): Unit = throw UnsupportedOperationException()
}
