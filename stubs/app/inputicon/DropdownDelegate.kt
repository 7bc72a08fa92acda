// Stand-in for a library internal that ViewRunnable.kt's leftover kind 7 (dropdown end icon) references; nothing in the app reaches it.
package app.inputicon

import android.widget.AutoCompleteTextView

class DropdownDelegate {
    val autoComplete: AutoCompleteTextView get() = throw UnsupportedOperationException()
    var popupShowing: Boolean = false
    fun updateEndIcon(showing: Boolean): Unit = throw UnsupportedOperationException()
}
