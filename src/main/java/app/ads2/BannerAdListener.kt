/*
 * Shows a banner AdView only after it loads: on success the container is emptied and the AdView
 * added, and on failure the container is just emptied. A click sets AdsHelper.adsLoading to true.
 */
package app.ads2

import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.ads.AdsHelper

internal class BannerAdListener(
    private val layout: FrameLayout,
    private val adView: AdView
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdsHelper.adsLoading = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        error.message
        layout.removeAllViews()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Clearing first also detaches this AdView if it already sits in the container, since
        // addView throws when the child still has a parent.
        layout.removeAllViews()
        layout.addView(adView)
    }
}
