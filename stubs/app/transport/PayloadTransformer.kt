// Stand-in for a library internal that CallbackAdapter.kt's leftover apply references; nothing in the app reaches it.
package app.transport

interface PayloadTransformer {
    fun apply(arg: Any): Any
}
