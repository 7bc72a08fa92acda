package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

/**
 * The data of one reminder notification, carried on the receiver's context. Creating it makes sure
 * the "channelID" channel exists (from Android 8 a notification on a missing channel is dropped).
 */
class ReminderNotification(
    base: Context,
    val id: Int,
    val pin: Int,
    val title: String?,
    val fingerprint: Boolean,
) : ContextWrapper(base) {
    var manager: NotificationManager? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager = nm
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_HIGH))
            }
        }
    }

    companion object {
        const val CHANNEL_ID = "channelID"
    }
}
