// Stand-in for a library internal that ActionDispatcher.kt's leftover buildComponent references; nothing in the app reaches it.
package cache

import inject.ValueProvider

object CachedProvider {
    @JvmStatic
    fun of(provider: ValueProvider): ValueProvider = provider
}
