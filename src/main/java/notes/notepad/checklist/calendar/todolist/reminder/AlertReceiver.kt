/*
 * Turns a fired reminder alarm into a high-priority, ongoing notification for a note and, for
 * repeating reminders, sets the next alarm. The intent extras are wrapped in a
 * ReminderNotification, which also serves as the Context for building the DISMISS and OPEN
 * PendingIntents. The note is then looked up in NotesDatabase. If the note is gone, any
 * notification under its id is cancelled. Otherwise the notification is posted or cancelled, and
 * the stored reminder time is either moved to the next occurrence or cleared. The next alarm
 * targets this same receiver, so each firing sets up the one after it.
 */
package notes.notepad.checklist.calendar.todolist.reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import notification.ReminderNotification
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import java.util.Locale

class AlertReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {

        // -1 marks a missing id, and rescheduling is skipped for it further down.
        val noteId = intent.getIntExtra("id", -1)
        val reminderId = intent.getStringExtra("reminderId")
        val pinLock = intent.getIntExtra("pin", -1)
        val title = intent.getStringExtra("title")
        val fingerLock = intent.getBooleanExtra("fingerprint", false)
        val isFromCancel = intent.getBooleanExtra("isFromCancel", false)
        // A missing repeat type becomes "None", which is treated as a one-shot reminder: no new
        // alarm, and the stored reminder time is cleared.
        val repeatType = intent.getStringExtra("repeatType") ?: "None"

        val notificationData =
            ReminderNotification(
                context,
                id = noteId,
                pin = pinLock,
                title = title,
                fingerprint = fingerLock
            )

        val deleteIntent = Intent(notificationData, AlertDismissReceiver::class.java).apply {
            putExtra("notificationId", notificationData.id)
        }
        // The note id is also the request code, so each note gets its own dismiss intent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one for the same note.
        val deletePendingIntent = PendingIntent.getBroadcast(
            notificationData,
            notificationData.id,
            deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Lock details are added only when pin is positive; the id, the flags and the extras below
        // are added in both cases.
        val openNoteIntent = if (notificationData.pin > 0) {
            Intent(notificationData, MainActivity::class.java).apply {
                putExtra("title", notificationData.title)
                putExtra("pin", notificationData.pin)
                putExtra("fingerprint", notificationData.fingerprint)
            }
        } else {
            Intent(notificationData, MainActivity::class.java)
        }.apply {
            putExtra(
                "id", notificationData.id
            )
            putExtra("dismissNotification", true)
            putExtra("isUpdate", true)
            // NEW_TASK is needed because the activity is started from outside an Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val openNotePendingIntent = PendingIntent.getActivity(
            notificationData,
            notificationData.id,
            openNoteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8 and later, "channelID" must name an existing notification channel or the
        // notification is not shown.
        val builder = NotificationCompat.Builder(notificationData.applicationContext, "channelID").apply {

            setContentTitle(notificationData.title)
            setContentText("Reminder for Note")
            setSmallIcon(R.drawable.ic_reminder_custom)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setCategory("alarm")
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            addAction(
                R.drawable.ic_reminder_dismiss, "DISMISS", deletePendingIntent
            )
            addAction(
                R.drawable.ic_reminder_custom, "OPEN", openNotePendingIntent
            )
            setContentIntent(openNotePendingIntent)
            // An ongoing notification can't be swiped away, so it leaves through the DISMISS
            // action or a cancel call.
            setOngoing(true)
        }

        val notesDao = NotesDatabase.getInstance(context).noteDao()
        val note = notesDao.getNoteById(noteId)
        if (note != null) {

            // The notification manager is looked up once and cached on the wrapper
            val notificationManager = notificationData.manager
                ?: (notificationData.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).also {
                    notificationData.manager = it
                }

            // With isFromCancel, the notification already posted under this note id is removed
            // instead of a new one being shown; the repeat handling below still runs.
            if (isFromCancel) notificationManager.cancel(noteId)
            else {
                notificationManager.notify(noteId, builder.build())
            }


            // Any value other than exactly "None" counts as repeating; an unrecognised value gives
            // a null interval, so no alarm is set and the stored time is left unchanged.
            val shouldReschedule = repeatType != "None"
            if (shouldReschedule && noteId != -1 && note.reminderDateTime != null) {
                // Matching ignores case, so "Every Day" gives 86,400,000 ms, "every year" gives
                // 365 × 86,400,000 = 31,536,000,000 ms, and "30 min" gives 1,800,000 ms.
                val interval =
                    when (repeatType.lowercase(Locale.ROOT)) {
                        "every day" -> AlarmManager.INTERVAL_DAY
                        "every year" -> 365 * AlarmManager.INTERVAL_DAY
                        "30 min" -> 30 * 60 * 1000L
                        "60 min" -> AlarmManager.INTERVAL_HOUR

                        else -> null
                    }
                interval?.let {
                    // The next time counts from now, not from the planned time: an alarm due at
                    // 10:00, delivered at 10:02 with "30 min", next fires at 10:32.
                    val nextTime = System.currentTimeMillis() + it
                    reminderId?.let { notesDao.updateReminderDateTime(it, nextTime.toString()) }
                    val strTitle = title ?: ""
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // This intent carries only id, reminderId, title and repeatType, so the next
                    // firing reads pin as -1 and fingerprint as false.
                    val repeatIntent =
                        Intent(context, AlertReceiver::class.java).also { i ->
                            i.putExtra("id", noteId)
                            i.putExtra("reminderId", reminderId)
                            i.putExtra("title", strTitle)
                            i.putExtra("repeatType", repeatType)
                        }
                    // Same component and request code means this matches any alarm intent set
                    // earlier for the note, so the cancel below removes it before the new alarm is
                    // set.
                    val pendingIntent1 = PendingIntent.getBroadcast(
                        context,
                        noteId,
                        repeatIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    alarmManager.cancel(pendingIntent1)
                    // On Android 12 and later without exact-alarm permission, setAndAllowWhileIdle
                    // gives an inexact alarm that may fire in Doze; otherwise setAlarmClock sets
                    // an exact alarm, with the same broadcast as its show intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        !alarmManager.canScheduleExactAlarms()
                    ) {
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent1)
                    } else {
                        val alarmClockInfo = AlarmManager.AlarmClockInfo(nextTime, pendingIntent1)
                        alarmManager.setAlarmClock(alarmClockInfo, pendingIntent1)
                    }
                }
            } else if (reminderId != null) {
                // When the reminder doesn't repeat, or the note id or stored time is missing, the
                // stored reminder time is set to null.
                notesDao.updateReminderDateTime(reminderId, null)
            }
        } else {
            // The note no longer exists, so nothing is posted and any notification left under its
            // id is removed.
            NotificationManagerCompat.from(context).cancel(noteId)
        }
    }
}
