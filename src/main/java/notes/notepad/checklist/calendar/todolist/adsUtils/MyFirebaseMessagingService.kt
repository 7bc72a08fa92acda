/*
 * Turns each push message that has a notification payload into a system notification that opens
 * SplashActivity, and stores refreshed registration tokens. onMessageReceived builds the launch
 * intent with the title and the optional "picture" data value, wraps it in a PendingIntent and
 * fills a compat builder. It may download the picture as a big-picture style, ensures a channel
 * exists on API 26 and up, then posts the notification. notificationId lives as long as the
 * service instance.
 */
package notes.notepad.checklist.calendar.todolist.adsUtils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.graphics.drawable.IconCompat
import app.delegate.ChannelHelper
import app.notifications.ChannelTuner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.net.URL
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationCompat.BigPictureStyle as PictureStyle

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Incremented once per posted message and shown as the notification number. It is not the id
     * passed to notify.
     */
    var notificationId = 0
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val notification = remoteMessage.notification ?: return
        val data = remoteMessage.data

        val bundle = Bundle()
        // The picture URL goes to SplashActivity as an extra; when the key is absent, the extra is
        // stored with a null value.
        bundle.putString(
            pictureKey, data.getOrDefault(pictureKey, null))

        val intent =
            Intent(this, SplashActivity::class.java)

        intent.putExtras(bundle)

        // CLEAR_TOP together with SINGLE_TOP reuses a SplashActivity already in the task and
        // delivers the intent to it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // A notification payload is required here. A data-only message is ignored.
        val title = notification.title

        intent.putExtra("notificationname", title)

        val pendingIntent: PendingIntent

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message,
        // replacing its extras with the latest title and picture.
        pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The channel id comes from a string resource, and the channel created below uses the same
        // resource, so the two match.
        val notificationBuilder =
            NotificationBuilder(this, getString(R.string.notification_prefs))

        notificationBuilder.setContentTitle(title)

        val body = notification.body
        notificationBuilder.setContentText(body)


        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setContentInfo("Hello")


        notificationBuilder.setLargeIcon(
            BitmapFactory
                .decodeResource(this.resources, R.drawable.ic_launcher)
        )

        notificationBuilder.setColor(
            resources
                .getColor(R.color.iconTint)
        )

        // FLAG_SHOW_LIGHTS on. The LED blinks red, 1000 ms on and 300 ms off.
        notificationBuilder.setLights(Color.RED, 1000, 300)
        notificationBuilder.setPriority(Notification.PRIORITY_MAX)
        notificationBuilder.setNumber(++notificationId)
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher)

        // Optional picture from the message data, shown as a big picture
        try {
            // Only a non-empty value is fetched. A malformed URL or a failed read throws an
            // IOException, which is logged and leaves the plain notification.
            val pictureURl = data.getOrDefault(pictureKey, null)
            if  (pictureURl != null && pictureURl != "") {
                val url = URL(pictureURl)

                // use closes the stream even if decoding throws; decodeStream returns null for
                // data it cannot decode.
                val image = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

                val notificationStyle = PictureStyle()
                notificationStyle.bigPicture(image)
                // When expanded, the body stands in as the title, and the picture also shows while
                // collapsed.
                notificationStyle.setBigContentTitle(body)
                notificationStyle.showBigPictureWhenCollapsed(true)

                notificationBuilder.setStyle(notificationStyle)

            }

        }catch (ignored: IOException) {
            ignored.printStackTrace()
        }


        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating one again with an existing id leaves that
        // channel's importance and sound as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =  with(ChannelHelper) {
                NotificationChannel(getString(R.string.notification_prefs), channelId, NotificationManager.IMPORTANCE_DEFAULT).apply {
                    description = channelName
                    enableBadge(this)
                    ChannelHelper.enableLights(this)
                    ChannelTuner.validateAndSet(this)
                    ChannelHelper.setBypassDnd(this)
                    ChannelHelper.setLockscreenVisibility(this)
                    // The pattern is a 100 ms wait, 200 ms of vibration, a 300 ms pause, 400 ms of
                    // vibration and a 500 ms pause.
                    vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                }
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // With the fixed id 0, each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    val channelId = "FCM"

    val channelName = "Firebase Cloud Messaging"

    val pictureKey = "picture"

    /**
     * The token is saved under "fb" in the "_" preferences file, and apply() writes it
     * asynchronously.
     */
    override fun onNewToken(token: String) {
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", token).apply()
    }
}
