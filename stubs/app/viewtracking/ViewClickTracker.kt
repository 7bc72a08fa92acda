// Stand-in for a library internal that ViewRunnable.kt's leftover kind 2 (view scan) references; nothing in the app reaches it.
package app.viewtracking

import android.view.View

object ViewClickTracker {
    @JvmStatic
    fun attach(view: View, rootView: View, activityName: String): Unit = throw UnsupportedOperationException()
}
