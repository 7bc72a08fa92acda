// Stand-in for a library internal that HeaderUtil.kt's leftover findEntryIndex (key equality) references; nothing in the app reaches it.
package androidx.work

object v_2 {
    @JvmStatic
    fun j(a: Any?, b: Any?): Boolean = throw UnsupportedOperationException()
}
