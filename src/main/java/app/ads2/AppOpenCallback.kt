/*
 * Resets an AppOpenAdManager's showing state and cached ad after its full-screen ad is dismissed
 * or fails to show, then posts an AppOpenReloadRunnable to the main looper to load a replacement
 * 10 seconds later.
 */
package app.ads2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

internal class AppOpenCallback(
    private val appOpenManager: AppOpenAdManager,
    private val context: Context,
    private val response: AdsResponse
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // All three fields are reset before scheduling, so the manager counts as idle with no ad
        // during the 10-second wait.
        appOpenManager.isShowingAd = false
        appOpenManager.ad = null
        appOpenManager.hasShownAd = false
        // The delay is 10000 ms, or 10 s. Variant 2 here and 1 below lead to the same loadAd call.
        Handler(Looper.getMainLooper()).postDelayed(AppOpenReloadRunnable(appOpenManager, context, response, 2), 10000L)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        appOpenManager.isShowingAd = false
        appOpenManager.ad = null
        appOpenManager.hasShownAd = false
        Handler(Looper.getMainLooper()).postDelayed(AppOpenReloadRunnable(appOpenManager, context, response, 1), 10000L)
    }
}
