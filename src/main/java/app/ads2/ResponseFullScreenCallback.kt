/*
 * Full-screen callback for the interstitial cached by AdManager.loadInterstitial. While the ad is
 * on screen, AdsHelper.adsInitialized is true. On dismissal it runs the shared callback, clears
 * the cache and starts a new preload with the same activity and response. A show failure runs the
 * callback and clears the cache but starts no load.
 */
package app.ads2

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse
import app.ads.AdsHelper

internal class ResponseFullScreenCallback(
    private val activity: Activity,
    private val response: AdsResponse
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdsHelper.adsLoading = true
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdManager.callback?.execute()
        // The cache must be null before the call below, since loadInterstitial skips loading while
        // an ad is cached.
        AdManager.interstitialAd = null
        System.currentTimeMillis()
        AdManager.loadInterstitial(activity, response)
        AdsHelper.adsInitialized = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AdManager.callback?.execute()
        // After a failed show the cache stays empty until loadInterstitial is called again.
        AdManager.interstitialAd = null
        AdsHelper.adsInitialized = false
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdsHelper.adsInitialized = true
    }
}
