package app.listeners

import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity

internal suspend fun splashLoadCoroutine(activity: SplashActivity) {
    // Start the ads SDK, then continue on the main thread
    MobileAds.initialize(activity) { }
    // The initialize callback is empty, so splash ads load without waiting for initialization to
    // finish.
    withContext(Dispatchers.Main) {
        loadSplashAds(activity)
    }
}
