package handler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prisazo.aftercall.receivers.CallerReminderReceiver

/**
 * The caller reminders' store: a JSON list in the preferences named after the package (key
 * `caller_reminders`). Adding one sets its alarm, which fires CallerReminderReceiver with the
 * extras it reads; deleting one cancels it.
 */
class ItemClickHandler(private val context: Context) {

    private val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getAllReminders(): ArrayList<CallerReminder> {
        val json = prefs.getString(KEY, null) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<CallerReminder>>() {}.type) ?: ArrayList()
    }

    /** Stores a new reminder under the next free id, sets its alarm and returns it. */
    fun addReminder(name: String, time: Long, color: Int, number: String, contactName: String): CallerReminder {
        val all = getAllReminders()
        val id = (all.maxOfOrNull { it.id } ?: 0) + 1
        val reminder = CallerReminder(id, name, time, color, number, contactName)
        all.add(reminder)
        save(all)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent(reminder))
        return reminder
    }

    /** Removes the reminder and cancels its alarm and its notification. */
    fun deleteReminder(reminder: CallerReminder) {
        save(getAllReminders().filter { it.id != reminder.id })
        val pending = pendingIntent(reminder)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pending)
        pending.cancel()
        androidx.core.app.NotificationManagerCompat.from(context).cancel(reminder.id)
    }

    private fun save(list: List<CallerReminder>) {
        prefs.edit().putString(KEY, Gson().toJson(list)).apply()
    }

    private fun pendingIntent(reminder: CallerReminder): PendingIntent {
        val intent = Intent(context, CallerReminderReceiver::class.java)
            .putExtra("extra_reminder_id", reminder.id)
            .putExtra("extra_reminder_name", reminder.name)
            .putExtra("mobile_number", reminder.number)
            .putExtra("name", reminder.contactName)
        return PendingIntent.getBroadcast(
            context, reminder.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        private const val KEY = "caller_reminders"
    }
}
