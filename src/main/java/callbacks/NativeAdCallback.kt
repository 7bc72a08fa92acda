package callbacks

import app.ads2.AdManager
import com.google.android.gms.ads.nativead.NativeAd

/** Preloaded native ad (AdsHelper.loadNativeAd): cached under its key, the key's load ended. */
class NativeAdCallback(private val key: String) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        AdManager.nativeAds[key] = nativeAd
        AdManager.nativeLoading[key] = false
    }
}
