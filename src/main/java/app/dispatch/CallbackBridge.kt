package app.dispatch

import app.notes.ui2.BackgroundSelectListener

/** The app's small callbacks to a screen, one case per caller (target = the screen). */
class CallbackBridge(@JvmField val target: Any?, @JvmField val case: Int) {

    /** Case 19: a background was picked in the note editor ("" = the plain background). */
    fun setBackgroundTint(path: String) {
        when (case) {
            19 -> (target as BackgroundSelectListener).onBackgroundSelected(path)
        }
    }
}
