/*
 * Runnable posted with a delay by AppOpenCallback; when run, it asks the AppOpenAdManager to load
 * a new app-open ad using the context and response it was built with.
 */
package app.ads2

import android.content.Context
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

internal class AppOpenReloadRunnable(
    private val appOpenManager: AppOpenAdManager,
    private val context: Context,
    private val response: AdsResponse,
    private val variant: Int
) : Runnable {
    /**
     * Every variant makes the same call, reloading with the id from appopen_Resume.
     */
    override fun run() {
        // AppOpenCallback posts 2 after a dismissal and 1 after a show failure; 2 falls to the
        // else branch.
        when (variant) {
            0 -> appOpenManager.loadAd(context, response.appopen_Resume)
            1 -> appOpenManager.loadAd(context, response.appopen_Resume)
            else -> appOpenManager.loadAd(context, response.appopen_Resume)
        }
    }
}
