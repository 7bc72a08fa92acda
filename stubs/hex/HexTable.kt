// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 8 references; nothing in the app reaches it.
package hex

object HexTable {
    @JvmField
    val digits = CharArray(0)
}
