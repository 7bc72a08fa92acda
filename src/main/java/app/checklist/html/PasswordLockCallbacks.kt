/*
 * Counts started activities to tell when the whole app goes to the background and comes back, then
 * opens ShowPasswordActivity if the stored isAppPassword flag is on. passwordShown lives in the
 * companion and this class only ever sets it to true.
 */
package app.checklist.html

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.ads.AdsHelper
import notes.notepad.checklist.calendar.todolist.activity.ShowPasswordActivity
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity

class PasswordLockCallbacks : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    var inBackground = false
    companion object {
        var passwordShown = false
    }
    // When the app comes back from the background, ask for the app password if one is set
    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count, so only the first activity started from zero
        // counts; inBackground starts false, so a cold start never prompts.
        if (startedCount++ == 0 && inBackground) {
            inBackground = false
            // No prompt is shown over SplashActivity or while AdsHelper.adsInitialized is true.
            if (activity !is SplashActivity && !AdsHelper.adsInitialized) {
                val prefs = activity.getSharedPreferences("MyNotesAppCostumePreference", Activity.MODE_PRIVATE)
                if (prefs.getBoolean("isAppPassword", false) && !passwordShown) {
                    passwordShown = true
                    activity.startActivity(
                        Intent(activity, ShowPasswordActivity::class.java)
                    )
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The pre-decrement marks background only when the last started activity stops.
        if (--startedCount == 0)
            inBackground = true
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
