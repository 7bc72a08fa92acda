// Stand-in for a library internal that ActionDispatcher.kt's leftover sendRequest references; nothing in the app reaches it.
package transport

open class ClientStream(@JvmField val method: Method, @JvmField val state: StreamState) {
    @JvmField
    var useGet = false

    class Method(@JvmField val fullName: String)
}
