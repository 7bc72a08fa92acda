// Stand-in for a library internal that SharedHelper.kt's leftover supertype ItemConsumer (accept); nothing in the app reaches it.
package consumers

interface ItemConsumer {
    fun accept(t: Any?)
}
