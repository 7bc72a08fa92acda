// Stand-in for a library internal that HeaderUtil.kt's leftover findEntryIndex (hash) references; nothing in the app reaches it.
package hashing

object Hashing {
    @JvmStatic
    fun hash(key: Any?): Int = throw UnsupportedOperationException()
}
