/*
 * Full-screen callback for interstitials shown straight after loading in variant 0 of
 * InterstitialLoadCallback. It sets AdsHelper.adsInitialized true while the ad is on screen and
 * false once the ad is dismissed or fails to show, and in both of those cases it runs
 * AdManager.callback. It leaves the cached interstitial alone and starts no reload.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.AdsHelper

internal class FullScreenAdCallback : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdsHelper.adsLoading = true
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The callback runs before the flag is reset, so it still sees adsInitialized as true.
        AdManager.callback?.execute()
        AdsHelper.adsInitialized = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AdManager.callback?.execute()
        AdsHelper.adsInitialized = false
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdsHelper.adsInitialized = true
    }
}
