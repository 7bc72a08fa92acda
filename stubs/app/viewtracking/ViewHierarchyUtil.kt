// Stand-in for a library internal that ViewRunnable.kt's leftover kind 2 (view scan) references; nothing in the app reaches it.
package app.viewtracking

import android.view.View

object ViewHierarchyUtil {
    @JvmStatic
    fun collectViews(root: View): List<View> = throw UnsupportedOperationException()

    @JvmStatic
    fun getText(view: View): String = throw UnsupportedOperationException()
}
