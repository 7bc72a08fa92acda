/*
 * Wraps a starting string in a new StringBuilder for further appends.
 */
package text

object StringBuilders {
    @JvmStatic
    fun builderOf(start: String): StringBuilder = StringBuilder(start)
}
