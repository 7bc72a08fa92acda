package com.facebook.appevents

import app.ads2.ActionTask
import com.google.android.gms.tasks.OnFailureListener

/**
 * The app's no-op callbacks (after an ad or when ads are off, or a failed Play/sign-in task), one
 * case per caller.
 */
class l_2(val case: Int) : ActionTask, OnFailureListener {
    override fun execute() {
        when (case) {
            // 5: Language native ad done or off, the screen needs nothing more.
            // 3, 6, 10: main screen's small native, exit-dialog native and interstitial steps: the
            // screen is already usable, nothing more to do.
            else -> {}
        }
    }

    // 7: sign-out failed, 8: review request failed (main screen): nothing to undo.
    override fun onFailure(e: Exception) {}
}
