// Stand-in for a library internal that ActionDispatcher.kt's leftover sendRequest references; nothing in the app reaches it.
package transport

import rpc.RequestHeaders

open class StreamState {
    @JvmField
    val lock = Any()

    companion object {
        @JvmStatic
        fun onHeadersReady(state: StreamState, headers: RequestHeaders, path: String): Unit =
            throw UnsupportedOperationException()
    }
}
