package globals

import android.view.View
import android.view.ViewGroup

/** App-wide state flags and the view lookup used by the generated-binding style code. */
object AppGlobals {
    /** Set while the splash screen's interstitial is in flight: the main screen loads none then. */
    @JvmField
    var splashStatus: Boolean = false

    /** Set when a note is opened for editing from the main list (suppresses the re-lock save). */
    @JvmField
    var isRefreshToEdit: Boolean = false

    /** Set when a locked note was opened: on return the main screen saves it locked again. */
    @JvmField
    var isNativeFixed: Boolean = false

    /** Finds [id] among the direct children of [root] (and their subtrees). */
    @JvmStatic
    fun <T : View> findChildViewById(root: View?, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) {
                @Suppress("UNCHECKED_CAST")
                return found as T
            }
        }
        return null
    }
}
