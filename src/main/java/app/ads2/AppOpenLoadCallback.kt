/*
 * Receives the outcome of an app-open ad request and writes it back into the AppOpenAdManager that
 * started it; on failure it clears isLoading and posts a delayed reload on the main thread.
 */
package app.ads2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

class AppOpenLoadCallback(val adManager: AppOpenAdManager, val context: Context, val response: AdsResponse) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        adError.message
        adManager.isLoading = false
        // Retry loading after one minute
        Handler(Looper.getMainLooper()).postDelayed(AppOpenReloadRunnable(adManager, context, response, 0), 60000L)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        adManager.ad = ad
        adManager.isLoading = false
        adManager.loadTime = Date().time
        // The show callbacks get the same manager, context and response as this load.
        ad.fullScreenContentCallback = AppOpenCallback(adManager, context, response)
    }
}
