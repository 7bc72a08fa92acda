package app.listeners

import app.ads.AdsHelper
import app.ads2.AdManager
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity

/** After the ads SDK starts: preload the language screen's native ad, then route after the delay. */
fun loadSplashAds(activity: SplashActivity) {
    AdsHelper.loadNativeAd(activity, AdsHelper.getAdsResponse().native_Language, AdManager.languageKey)
    activity.proceedAfterDelay()
}
