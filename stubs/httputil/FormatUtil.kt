// Stand-in for a library internal that HeaderUtil.kt's leftover header checks (validateHeaderName, validateHeaderValue) reference; nothing in the app reaches it.
package httputil

object FormatUtil {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = throw UnsupportedOperationException()

    @JvmStatic
    fun isSensitiveHeader(name: String): Boolean = throw UnsupportedOperationException()
}
