// Stand-in for a library internal that SharedHelper.kt's leftover supertype ValueListener (onValue); nothing in the app reaches it.
package listeners

interface ValueListener {
    fun onValue(limitOffset: Any?)
}
