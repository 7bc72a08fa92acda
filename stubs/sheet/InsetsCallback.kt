// Stand-in for a library internal that ActionDispatcher.kt's leftover applyInsets references; nothing in the app reaches it.
package sheet

import android.view.View
import android.view.Window
import viewcompat.WindowInsetsWrapper

class InsetsCallback(container: View?, insets: WindowInsetsWrapper) {
    fun setWindow(window: Window?): Unit = throw UnsupportedOperationException()
}
