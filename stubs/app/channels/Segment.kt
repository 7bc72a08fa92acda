// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 (channel drain) references; nothing in the app reaches it.
package app.channels

open class Segment {
    val id: Long get() = throw UnsupportedOperationException()
    fun onCellCleaned(): Unit = throw UnsupportedOperationException()
    fun clearPrevious(): Unit = throw UnsupportedOperationException()
}
