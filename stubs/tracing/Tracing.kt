// Stand-in for a library internal that ActionDispatcher.kt's leftover sendRequest references; nothing in the app reaches it.
package tracing

object Tracing {
    @JvmField
    val impl: Any = Any()

    @JvmStatic
    fun startTask() {
    }
}
