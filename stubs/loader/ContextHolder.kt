// Stand-in for a library internal that ActionDispatcher.kt's leftover value/getNetworkCacheDir references; nothing in the app reaches it.
package loader

import android.content.Context

open class ContextHolder(@JvmField val context: Context)
