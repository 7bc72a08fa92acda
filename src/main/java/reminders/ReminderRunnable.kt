package reminders

import android.content.Intent
import app.ads.AdsHelper
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.LanguageActivity
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity

/** Delayed steps posted to the main looper, one case per caller. */
class ReminderRunnable(val target: Any, val case: Int) : Runnable {
    override fun run() {
        when (case) {
            // Main notes list delivered: show its top.
            26 -> {
                val activity = target as notes.notepad.checklist.calendar.todolist.activity.MainActivity
                activity.binding.recyclerLists.scrollToPosition(0)
            }
            // Splash routing: language not chosen yet -> Language; intro on and not yet seen ->
            // Intro; else Main. The same order as LanguageClickListener 1.
            27 -> {
                val activity = target as SplashActivity
                if (activity.isFinishing) return
                val prefs = activity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                val intent = when {
                    !prefs.getBoolean("checkkk", false) -> Intent(activity, LanguageActivity::class.java)
                    AdsHelper.getAdsResponse().intro_status && !prefs.getBoolean("firstTimeLunch", false) ->
                        Intent(activity, IntroScreenActivity::class.java)
                    // App lock on: the PIN gate comes first and opens the main screen on the right PIN.
                    prefs.getBoolean("isAppPassword", false) ->
                        Intent(activity, notes.notepad.checklist.calendar.todolist.activity.ShowPasswordActivity::class.java)
                            .putExtra("isFromMain", true)
                    else -> Intent(activity, notes.notepad.checklist.calendar.todolist.activity.MainActivity::class.java)
                }
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
