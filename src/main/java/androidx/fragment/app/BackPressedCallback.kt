package androidx.fragment.app

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back-press callbacks of the list screens, one case per screen: 2 the archive closes. */
class BackPressedCallback(val target: Any, val case: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (case) {
            else -> (target as Activity).finish()
        }
    }
}
