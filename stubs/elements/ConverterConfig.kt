// Stand-in for a library internal that SharedHelper.kt's leftover constructor 21/22; nothing in the app reaches it.
package elements

class ConverterConfig(value: Any?, flag: Boolean) {
    companion object {
        @JvmField
        val defaultKind: Int = 1
    }
}
