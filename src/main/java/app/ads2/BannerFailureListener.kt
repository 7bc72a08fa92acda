/*
 * Failure listener for a load tracked under key. On failure it empties the container, marks the
 * key as done in AdManager.nativeLoading and runs the fallback callback. A click sets
 * AdsHelper.adsLoading.
 */
package app.ads2

import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.AdsHelper

internal class BannerFailureListener(
    private val key: String,
    private val layout: FrameLayout,
    private val callback: ActionTask
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdsHelper.adsLoading = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        error.message
        layout.removeAllViews()
        // The flag is cleared before callback.execute(), so anything the callback does sees the
        // key as not loading.
        AdManager.nativeLoading[key] = false
        callback.execute()
    }
}
