// Stand-in for a library internal that ActionDispatcher.kt's leftover sendRequest references; nothing in the app reaches it.
package encoding

open class TextEncoding {
    open fun encode(bytes: ByteArray): String = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val base64 = TextEncoding()
    }
}
