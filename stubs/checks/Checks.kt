// Stand-in for a library internal that SharedHelper.kt's leftover argument checks (constructor 18, createFromStyle); nothing in the app reaches it.
package checks

object Checks {
    @JvmStatic
    fun checkNotNull(obj: Any?, name: String): Any? = obj

    @JvmStatic
    fun checkArgument(message: String, expression: Boolean) {
        if (!expression) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun checkNonNegative(value: Int): Int = value
}
