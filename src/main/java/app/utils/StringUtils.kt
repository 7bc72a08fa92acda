package app.utils

/** String helpers of the attachment card (DispatchCallback kind 4). */
object StringUtils {
    /** The part of [path] after its last '.', or [missing] when it has none. */
    @JvmStatic
    fun extensionOf(path: String, missing: String): String = path.substringAfterLast('.', missing)
}
