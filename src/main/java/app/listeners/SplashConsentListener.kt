/*
 * Drives the splash screen after consent. execute starts splashLoadCoroutine on the IO dispatcher
 * in the activity's lifecycleScope, so the work is cancelled with that lifecycle.
 * proceedAfterConsent continues into initRemoteConfig.
 */
package app.listeners

import androidx.lifecycle.lifecycleScope
import app.ads2.ActionTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity

class SplashConsentListener(
    private val activity: SplashActivity
) : ActionTask {

    override fun execute() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            splashLoadCoroutine(activity)
        }
    }

    fun proceedAfterConsent() {
        if (activity.consentManager.consentInformation.canRequestAds()) {
            activity.initRemoteConfig()
        } else {
            activity.initRemoteConfig()
        }
    }
}
