// Stand-in for a library internal that SharedHelper.kt's leftover supertype Encoder (encode); nothing in the app reaches it.
package encoding

interface Encoder {
    fun encode(context: CheckListBinding)
}
