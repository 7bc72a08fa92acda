// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 8 (recycle) references; nothing in the app reaches it.
package pool

class PoolEntry {
    @JvmField
    var key: Any? = null

    @JvmField
    var value: Any? = null
}
