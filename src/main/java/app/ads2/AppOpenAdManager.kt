/*
 * Loads and shows an app-open ad, keeping its state in mutable fields that the callback classes
 * also write. loadAd builds a request with settings read from stored JSON, and AppOpenLoadCallback
 * fills ad and loadTime or schedules a retry. onActivityStarted records the latest activity, and
 * onStart shows the cached ad on it unless that activity or an AdsHelper flag rules the show out.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdsHelper
import app.state.AdStateHolder
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.gson.Gson
import java.util.Date
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.LanguageActivity
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

/**
 * AppOpenLoadCallback and AppOpenCallback assign these fields directly, with no locking anywhere
 * shown.
 */
class AppOpenAdManager : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    var ad: AppOpenAd? = null
    var isLoading = false
    var hasShownAd = false
    /** True from show until the ad is dismissed or fails to show (AppOpenCallback clears it). */
    var isShowingAd = false
    var loadTime: Long = 0L
    var currentActivity: Activity? = null
    var pendingWork: AdStateHolder? = null

    // A loaded ad is usable for four hours
    fun isAdAvailable(): Boolean {
        // Example: checked 3 h 59 min after loadTime the difference is under 14400000 ms and the
        // ad counts; at exactly four hours the strict comparison fails.
        if (ad != null && Date().time - loadTime < 14400000L) return true
        return false
    }

    fun loadAd(context: Context, adId: String) {
        if (!isLoading && !isAdAvailable()) {
            // Returning before isLoading is set keeps an empty id from leaving the flag stuck
            // true.
            if (adId.isEmpty()) return
            isLoading = true
            val request = AdManagerAdRequest.Builder().build()
            val versionJson = AdsHelper.sharedPreferences.getString("adsDataV1", null)
            // A missing "adsDataV1" entry falls back to a default AdsResponse, which the callbacks
            // receive.
            val response = if (versionJson == null) AdsResponse() else
                Gson().fromJson(versionJson, AdsResponse::class.java)
            AppOpenAd.load(context, adId, request, AppOpenLoadCallback(this, context, response))
        } else isAdAvailable()
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onStart(owner: LifecycleOwner) {
        // This is whichever activity last reached onActivityStarted, and nothing here clears it.
        val activity = currentActivity
        if (activity == null
            || activity is SplashActivity
            || activity is IntroScreenActivity
            || activity is LanguageActivity
            || activity.javaClass.name == "notes.notepad.checklist.calendar.todolist.callerinfo.CallerInfoActivity"
            || AdsHelper.adsLoading
            || AdsHelper.adsShown
            || AdsHelper.adsInitialized
        ) {
            // Only adsShown and adsLoading are reset on a skip, so a set adsInitialized keeps
            // skipping later starts.
            AdsHelper.adsShown = false
            AdsHelper.adsLoading = false
            return
        }

        try {
            Thread.sleep(100)
        } catch (e: InterruptedException) {
        }
        pendingWork = AdStateHolder(26)
        // Nothing here resets hasShownAd, so one manager shows at most one ad.
        if (!hasShownAd && isAdAvailable()) {
            hasShownAd = true
            val activityToShow = currentActivity
            activityToShow?.let { isShowingAd = ad != null; ad?.show(it) }
        }
    }

    override fun onStop(owner: LifecycleOwner) {}
}
