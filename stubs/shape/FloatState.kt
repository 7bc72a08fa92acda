// Stand-in for a library internal that SharedHelper.kt's leftover createFromStyle (corner size); nothing in the app reaches it.
package shape

class FloatState(value: Int)
