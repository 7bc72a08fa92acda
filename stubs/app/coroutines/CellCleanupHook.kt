// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 (channel drain) references; nothing in the app reaches it.
package app.coroutines

import app.channels.Segment

interface CellCleanupHook {
    fun onCancellation(segment: Segment, index: Int)
}
