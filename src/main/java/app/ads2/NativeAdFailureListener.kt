/*
 * Failure and click listener for a native load under key. A failure clears the key's loading flag
 * and builds NativeAdEvent(false, key) for m8.c_2.b().c. A click sets AdsHelper.adsLoading.
 */
package app.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.AdsHelper
import notes.notepad.checklist.calendar.todolist.adsUtils.NativeAdEvent

internal class NativeAdFailureListener(
    private val key: String
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdsHelper.adsLoading = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        error.message
        // The flag is cleared before the event is handed off, so a receiver sees the key as idle.
        AdManager.nativeLoading[key] = false
        m8.c_2.b().c(NativeAdEvent(false, key))
    }
}
