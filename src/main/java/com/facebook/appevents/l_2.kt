package com.facebook.appevents

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * The app's small no-op callbacks, one case per call site. As failure listeners they only log:
 * 7 Google sign-out, 13 Google sign-in result.
 */
class l_2(private val case: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (case) {
            7 -> Log.e("SignOut", "Google sign-out failed", e)
            13 -> Log.e("SignIn", "Google sign-in failed", e)
            else -> Log.e("l_2", "failure $case", e)
        }
    }
}
