// Stand-in for a library internal that ActionDispatcher.kt's leftover applyInsets references; nothing in the app reaches it.
package viewcompat

import android.view.View

interface InsetsListener {
    fun applyInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper
}
