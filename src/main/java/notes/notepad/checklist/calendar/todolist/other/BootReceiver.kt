/*
 * After the device boots, this receiver refreshes saved home-screen widgets and then re-arms note
 * reminders. Widget entries are stored as a JSON list in SharedPreferences, and each entry becomes
 * an "UPDATE_WIDGET" broadcast to NoteDisplayWidget. That broadcast carries the widget id, the
 * note JSON and the background resource. Reminders are then read from the notes table with a raw
 * query. Repeating ones that fell due are rolled forward and written back, and every future time
 * is scheduled with AlarmManager.
 */
package notes.notepad.checklist.calendar.todolist.other

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.widget2.WidgetNoteEntry
import android.app.AlarmManager
import android.app.PendingIntent
import androidx.sqlite.db.SimpleSQLiteQuery
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver

import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Any other action, including a null intent, does nothing.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            AppWidgetManager.getInstance(context)

            // Load saved notes from SharedPreferences
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
            val gson = Gson()
            // When the key is missing, the "[]" default parses to an empty list, so no widget
            // broadcasts are sent.
            val notesJson = sharedPreferences.getString("widget_notes", "[]")
            val savedNotes: MutableList<WidgetNoteEntry> =
                gson.fromJson(notesJson ?: "[]", object : TypeToken<List<WidgetNoteEntry>>() {}.type)

            // Loop through all saved notes and refresh the corresponding widget
            savedNotes.forEach { note ->
                val intent = Intent(context, NoteDisplayWidget::class.java).apply {
                    action = "UPDATE_WIDGET"
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, note.widgetId)
                    putExtra("EXTRA_NOTE_JSON", note.noteJson) // Pass the note JSON to render it
                    putExtra("BACKGROUND_IMAGE", note.drawableResId)
                }
                context.sendBroadcast(intent)
            }
            rescheduleReminders(context)
        }
    }

    /**
     * Alarms do not survive a reboot: every note whose reminderDateTime (epoch ms) is still ahead is
     * set again, with the same request code and extras the screens use. A repeating reminder that
     * fell due while the phone was off moves to its next time after now.
     */
    private fun rescheduleReminders(context: Context) {
        val db = NotesDatabase.getInstance(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val now = System.currentTimeMillis()
        db.query(SimpleSQLiteQuery("SELECT id, title, reminderId, reminderDateTime, alarmRepeatType FROM notes WHERE reminderDateTime IS NOT NULL AND reminderDateTime != ''")).use { c ->
            while (c.moveToNext()) {
                // The note id is also the PendingIntent request code, so each note has one alarm
                // slot. FLAG_UPDATE_CURRENT makes a second alarm for the same note replace the
                // extras of the first.
                val noteId = c.getLong(0).toInt()
                val reminderId = c.getString(2)
                // Rows whose stored time does not parse as a number are skipped.
                var time = c.getString(3)?.toLongOrNull() ?: continue
                // A null or empty repeat type counts as "None", which gives an interval of 0.
                val repeatType = c.getString(4)?.takeIf { it.isNotEmpty() } ?: "None"
                val interval = when (repeatType) {
                    "30 min" -> 30 * 60 * 1000L
                    "60 min" -> AlarmManager.INTERVAL_HOUR
                    "Every day" -> AlarmManager.INTERVAL_DAY
                    "Every year" -> 365 * AlarmManager.INTERVAL_DAY
                    else -> 0L
                }
                if (time <= now && interval > 0) {
                    // This jumps to the first step after now. Example: the time is 45 minutes ago
                    // with a 30-minute interval, so 45/30 = 1, plus 1 is 2 steps. The new time is
                    // 60 minutes on, which is 15 minutes from now.
                    time += ((now - time) / interval + 1) * interval
                    // The new time is saved so the stored reminder matches the alarm set below.
                    db.noteDao().updateReminderDateTime(reminderId, time.toString())
                }
                // One-off reminders that are already past are dropped without firing.
                if (time <= now) continue
                val alarmIntent = Intent(context, AlertReceiver::class.java).apply {
                    putExtra("id", noteId)
                    putExtra("reminderId", reminderId)
                    putExtra("title", c.getString(1) ?: "")
                    putExtra("pin", "123456")
                    putExtra("securityWord", "123456")
                    putExtra("fingerprint", false)
                    putExtra("repeatType", repeatType)
                }
                val pendingIntent = PendingIntent.getBroadcast(context, noteId, alarmIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                // On Android 12 and later, setAlarmClock needs exact-alarm permission and throws
                // without it. Here the code falls back to an inexact alarm that can still wake the
                // device while idle.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
                } else {
                    alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(time, pendingIntent), pendingIntent)
                }
            }
        }
    }
}
