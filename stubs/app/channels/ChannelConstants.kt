// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 (channel drain) references; nothing in the app reaches it.
package app.channels

object ChannelConstants {
    const val SEGMENT_SIZE: Int = 32
    val INTERRUPTED_RECEIVER: Any = Any()
    val SUSPEND: Any = Any()
    val SUSPEND_NO_WAITER: Any = Any()
    val FAILED: Any = Any()
}
