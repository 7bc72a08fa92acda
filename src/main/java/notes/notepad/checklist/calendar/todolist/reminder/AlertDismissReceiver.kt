package notes.notepad.checklist.calendar.todolist.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * The DISMISS action of a reminder notification: removes the notification the extra names.
 */
class AlertDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationId = intent.getIntExtra("notificationId", -1)
        if (notificationId != -1) NotificationManagerCompat.from(context).cancel(notificationId)
    }
}
