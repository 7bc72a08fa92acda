/*
 * Load callback for two interstitial flows, chosen by variant. Variant 0 loads and shows: target
 * must be the ProgressDialog covering the load, and the ad is shown at once on activity, which
 * must be a MainActivity. Any other variant is the preload flow that AdManager.loadInterstitial
 * starts with 1: target must be the AdsResponse, and the ad is cached in AdManager instead of
 * shown.
 */
package app.ads2

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

internal class InterstitialLoadCallback(
    private val activity: Activity,
    private val target: Any,
    private val variant: Int
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (variant) {
            0 -> {
                super.onAdFailedToLoad(error)
                val it = error.message
                // The cast and dismiss share one try, so a wrong target or a dialog whose window
                // is gone is ignored and the callback below still runs.
                try {
                    (target as ProgressDialog).dismiss()
                } catch (e: Exception) {
                }
                // A failed load ends the flow the same way a closed ad would, by running
                // AdManager.callback.
                AdManager.callback?.execute()
            }
            else -> {
                super.onAdFailedToLoad(error)
                val it = error.message
                // Clearing both fields lets the next loadInterstitial call start a new request.
                AdManager.interstitialLoading = false
                AdManager.interstitialAd = null
            }
        }
    }

    override fun onAdLoaded(adUnified: InterstitialAd) {
        when (variant) {
            0 -> {
                super.onAdLoaded(adUnified)
                val it = adUnified
                // Attached before show, so a dismissal or a failed show reaches
                // AdManager.callback.
                it.setFullScreenContentCallback(FullScreenAdCallback())
                // The dismissal runs 800 ms after posting, so the dialog is still up when show()
                // starts on the next line.
                Handler(Looper.getMainLooper()).postDelayed(DialogDismisser(target as ProgressDialog, 1), 800L)
                // The cast throws ClassCastException unless the activity passed in is a
                // MainActivity.
                it.show(activity as MainActivity)
            }
            else -> {
                super.onAdLoaded(adUnified)
                val it = adUnified
                // With the flag false and the ad cached, loadInterstitial stays idle until the ad
                // is consumed.
                AdManager.interstitialLoading = false
                System.currentTimeMillis()
                AdManager.interstitialAd = it
                // ResponseFullScreenCallback clears this cache and starts the next preload when
                // the ad is dismissed.
                it.setFullScreenContentCallback(ResponseFullScreenCallback(activity, target as AdsResponse))
            }
        }
    }
}
