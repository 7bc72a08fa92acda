// Stand-in for a library internal that DispatchCallback.kt's leftover kind 0 (handler dispatcher) references; nothing in the app reaches it.
package app.ui

import android.os.Handler

class HandlerDispatcher {
    val handler: Handler get() = throw UnsupportedOperationException()
}
