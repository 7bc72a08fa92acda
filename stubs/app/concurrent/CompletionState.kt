// Stand-in for a library internal that DispatchCallback.kt's leftover kind 5 (future completion) references; nothing in the app reaches it.
package app.concurrent

class CompletionState {
    var isComplete: Boolean = false
    var future: Future? = null
    var res: Any? = null
    var callback: Any? = null

    class Future {
        val delegate: Delegate get() = throw UnsupportedOperationException()
    }

    class Delegate {
        fun set(value: Any?): Boolean = throw UnsupportedOperationException()
        fun cancel(mayInterrupt: Boolean): Boolean = throw UnsupportedOperationException()
        fun setException(t: Throwable): Boolean = throw UnsupportedOperationException()
    }
}
