// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 (channel drain) references; nothing in the app reaches it.
package app.channels

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Every member here throws UnsupportedOperationException, while the library's channel carries out
 * each operation.
 */
class BufferedChannel {
    fun close(cancel: Boolean, cause: Throwable?): Boolean = throw UnsupportedOperationException()
    fun isClosed(sendersAndCloseStatus: Long, forReceive: Boolean): Boolean = throw UnsupportedOperationException()
    fun closeCause(): Throwable? = throw UnsupportedOperationException()
    fun findReceiveSegment(id: Long, start: Segment): Segment? = throw UnsupportedOperationException()
    fun updateCellReceive(segment: Segment, index: Int, r: Long, waiter: Any?): Any? = throw UnsupportedOperationException()
    fun awaitBufferExpansion(globalIndex: Long): Unit = throw UnsupportedOperationException()
    fun sendersCount(): Long = throw UnsupportedOperationException()

    companion object {
        val receiversCounterUpdater: AtomicLongFieldUpdater<BufferedChannel> get() = throw UnsupportedOperationException()
        val sendersAndCloseStatusUpdater: AtomicLongFieldUpdater<BufferedChannel> get() = throw UnsupportedOperationException()
        val receiveSegmentUpdater: AtomicReferenceFieldUpdater<BufferedChannel, Any?> get() = throw UnsupportedOperationException()
    }
}
