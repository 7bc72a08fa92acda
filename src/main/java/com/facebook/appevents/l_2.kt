package com.facebook.appevents

import app.ads2.ActionTask

/** The app's no-op callbacks (after an ad or when ads are off), one case per caller. */
class l_2(val case: Int) : ActionTask {
    override fun execute() {
        when (case) {
            // 5: Language native ad done or off, the screen needs nothing more.
            else -> {}
        }
    }
}
