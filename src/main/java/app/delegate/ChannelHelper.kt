/*
 * Exposes single NotificationChannel setters as static calls, so Java code can apply them to a
 * channel one at a time.
 */
package app.delegate

import android.app.Notification
import android.app.NotificationChannel

/** Channel setters of the push channel (MyFirebaseMessagingService), one call each. */
object ChannelHelper {
    @JvmStatic
    fun enableBadge(channel: NotificationChannel) = channel.setShowBadge(true)

    @JvmStatic
    fun enableLights(channel: NotificationChannel) = channel.enableLights(true)

    @JvmStatic
    fun setBypassDnd(channel: NotificationChannel) = channel.setBypassDnd(true)

    @JvmStatic
    fun setLockscreenVisibility(channel: NotificationChannel) {
        // These setters only take effect if they are called before the channel is registered with
        // NotificationManager.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
