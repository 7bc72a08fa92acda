// Stand-in for a library internal that ViewRunnable.kt's leftover kind 2 (view scan) references; nothing in the app reaches it.
package app.rootview

import android.app.Activity
import android.view.View

object RootViewUtil {
    @JvmStatic
    fun getRootView(activity: Activity?): View? = throw UnsupportedOperationException()
}
