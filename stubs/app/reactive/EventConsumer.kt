// Stand-in for a library internal that CallbackAdapter.kt's leftover accept references; nothing in the app reaches it.
package app.reactive

interface EventConsumer {
    fun accept(arg: Any)
}
