// Stand-in for a library internal that CallbackAdapter.kt's leftover accept references; nothing in the app reaches it.
package app.messages

class MessageEvent {
    val message: Any? = null
    val triggerName: String? = null
}
