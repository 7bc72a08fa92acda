// Stand-in for a library internal that ViewRunnable.kt's leftover kind 2 (view scan) references; nothing in the app reaches it.
package app.viewfilter

import android.view.View

object ViewFilter {
    @JvmStatic
    fun isExcluded(view: View): Boolean = throw UnsupportedOperationException()
}
