package app.notifications

import android.app.NotificationChannel

/** Vibration on for the push channel; its pattern is set right after by the caller. */
object ChannelTuner {
    @JvmStatic
    fun validateAndSet(channel: NotificationChannel) = channel.enableVibration(true)
}
