// Stand-in for a library internal that ActionDispatcher.kt's leftover value references; nothing in the app reaches it.
package supplier

interface ValueSupplier {
    fun value(): Any?
}
