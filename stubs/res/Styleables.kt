// Stand-in for a library internal that SharedHelper.kt's leftover createFromStyle (styleable array); nothing in the app reaches it.
package res

object Styleables {
    @JvmField
    val calendarItem: IntArray = IntArray(0)
}
