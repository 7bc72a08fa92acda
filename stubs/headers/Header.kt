// Stand-in for a library internal that HeaderUtil.kt's leftover loadHeaders references; nothing in the app reaches it.
package headers

class Header(val name: String, val value: String, val keys: List<String>) {
    companion object {
        @JvmStatic
        fun all(): MutableList<Header> = throw UnsupportedOperationException()
    }
}
