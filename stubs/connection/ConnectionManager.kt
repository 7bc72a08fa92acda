// Stand-in for a library internal that SharedHelper.kt's leftover supertype ConnectionManager (getRegistry, shutdown); nothing in the app reaches it.
package connection

interface ConnectionManager {
    fun getRegistry(): Any?

    fun shutdown()
}
