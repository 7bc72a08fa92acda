// Stand-in for a library internal that ActionDispatcher.kt's leftover buildComponent references; nothing in the app reaches it.
package component

class AppComponent {
    @JvmField var moduleProviderZero: Any? = null
    @JvmField var moduleProviderOne: Any? = null
    @JvmField var moduleProviderTwo: Any? = null
    @JvmField var kindZeroProvider: Any? = null
    @JvmField var kindOneProvider: Any? = null
    @JvmField var kindTwoProvider: Any? = null
    @JvmField var kindThreeProvider: Any? = null
}
