/*
 * Handles a successful native ad load: it caches the ad under uniqueKey in AdManager.nativeAds,
 * marks that key as no longer loading, then renders the ad into container in the given style
 * through AdManager.populateNativeAd.
 */
package app.ads2

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

internal class NativeAdCacheListener(
    private val uniqueKey: String,
    private val context: Context,
    private val style: AdPosition,
    private val container: FrameLayout
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // Caching comes before rendering, so the ad stays stored even if populateNativeAd throws
        // on a layout that lacks a required view.
        AdManager.nativeAds[uniqueKey] = unifiedNativeAd
        AdManager.nativeLoading[uniqueKey] = false
        AdManager.populateNativeAd(context, style, container, unifiedNativeAd)
    }
}
