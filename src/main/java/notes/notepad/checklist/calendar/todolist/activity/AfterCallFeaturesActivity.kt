/*
 * Binds two switches to two different preference files. The after-call screen flag lives in
 * MyNotesAppCostumePreference and defaults to off; the caller-reminder flag lives in the
 * package-named file and defaults to on. Each toggle writes its value at once with apply, so there
 * is no save step, and the back view just finishes.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import app.delegate.ActivityRef
import notes.notepad.checklist.calendar.todolist.R

/**
 * The after-call settings, opened from the caller screen's "more" tab: the after-call screen itself
 * (after_call_screen, read by PhoneStateReceiver) and the caller-reminder notifications
 * (CALLER_REMINDER_NOTIFICATION_SHOW, read by CallerReminderReceiver).
 */
class AfterCallFeaturesActivity : ActivityRef() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_call_features)
        val appPrefs = getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        // The package-named file also holds the caller_reminders list that
        // handler.ItemClickHandler keeps.
        val callerPrefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val screenSwitch = findViewById<SwitchCompat>(R.id.after_call_screen_switch)
        val reminderSwitch = findViewById<SwitchCompat>(R.id.caller_reminder_switch)
        // Each switch is set before its listener is attached, so loading the stored value writes
        // nothing back.
        screenSwitch.isChecked = appPrefs.getBoolean("after_call_screen", false)
        reminderSwitch.isChecked = callerPrefs.getBoolean("CALLER_REMINDER_NOTIFICATION_SHOW", true)
        screenSwitch.setOnCheckedChangeListener { _, on -> appPrefs.edit().putBoolean("after_call_screen", on).apply() }
        reminderSwitch.setOnCheckedChangeListener { _, on -> callerPrefs.edit().putBoolean("CALLER_REMINDER_NOTIFICATION_SHOW", on).apply() }
        findViewById<android.view.View>(R.id.after_call_back).setOnClickListener { finish() }
    }
}
