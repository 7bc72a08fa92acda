package com.facebook.appevents

import android.util.Log
import app.ads2.ActionTask
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * The app's no-op callbacks (after an ad or when ads are off), one case per caller. As failure
 * listeners they only log: 7 Google sign-out, 13 Google sign-in result.
 */
class l_2(val case: Int) : ActionTask, OnFailureListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun execute() {
        when (case) {
            // 5: Language native ad done or off, the screen needs nothing more.
            else -> {}
        }
    }

    override fun onFailure(e: Exception) {
        when (case) {
            7 -> Log.e("SignOut", "Google sign-out failed", e)
            13 -> Log.e("SignIn", "Google sign-in failed", e)
            else -> Log.e("l_2", "failure $case", e)
        }
    }

    // 12: Settings privacy options, the consent update failed: the screen stays as it is.
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        Log.e("Consent", "consent info update failed: ${formError.message}")
    }
}
