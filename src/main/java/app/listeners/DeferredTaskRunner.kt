package app.listeners

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.ads.AdsHelper
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.SettingActivity

// Runnable whose work is selected by [kind].
class DeferredTaskRunner(private val target: Any, private val kind: Int) : Runnable {
    /**
     * Each kind casts [target] to a different type, so the target must match the kind, or the cast
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> { // SettingActivity: waits for the overlay permission, then restarts MainActivity
                val activity = target as SettingActivity
                if (Settings.canDrawOverlays(activity)) {
                    val defaultFlag = activity.defaultFlag
                    // Stop the pending check
                    activity.overlayCheckTask?.let { task ->
                        activity.handler?.removeCallbacks(task)
                    }
                    // apply() updates the in-memory preferences at once, so the restarted
                    // MainActivity can already read the flag.
                    val sharedPreferences = activity.getSharedPreferences(
                        "MyNotesAppCostumePreference",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit().putBoolean("after_call_screen", true)
                        .apply()
                    AdsHelper.adsShown = true
                    val intent = Intent(activity, MainActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK drops the current back stack, so MainActivity
                        // becomes its only activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // Re-schedule the check if not done yet
                    activity.handler?.postDelayed(this, 500L)
                }
            }

            // Other kinds were library internals sharing this class (AppCompat menu/keyboard hooks,
            // a task queue, a reference queue); the app starts only kind 0.
            else -> {}
        }
    }
}
