/*
 * Turns each received broadcast into a reminder notification that opens the app's main activity on
 * its calendar tab. onReceive copies the reminder id, name, phone number and contact name from the
 * extras into fields, then calls showNotification, which reads those fields and the saved context.
 * The reminder id is also the notification id, so a later reminder with the same id replaces the
 * earlier one.
 */
package com.prisazo.aftercall.receivers;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import dateutil.DateFormatUtil;

import java.util.HashMap;

public class CallerReminderReceiver extends BroadcastReceiver {

    public Context context;
    public int reminderId;
    /**
     * Used as both the channel id and its user-visible name.
     */
    public final String channelId = "CallStateServices";
    public String reminderName = "";
    public String mobileNumber = "";
    public String contactName = "";

    public final void showNotification() {
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        NotificationCompat.Builder builder;
        // From API 26 a channel with high importance, lights, vibration and the default
        // notification sound is created before building. Older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager != null) {
                Uri defaultUri2 = RingtoneManager.getDefaultUri(2);
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(5).build();
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setSound(defaultUri2, audioAttributes);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context, channelId);
        }

        Intent intent = new Intent().setClassName(context.getPackageName(), "notes.notepad.checklist.calendar.todolist.activity.MainActivity").putExtra("TAB_TYPE", "TYPE_CALENDAR").putExtra("ads", true);
        intent.addFlags(603979776);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 67108864);

        // TextUtils.isEmpty treats null as empty, so a missing name falls back to a string
        // resource and a missing contact name falls back to the number.
        builder.setContentTitle(TextUtils.isEmpty(reminderName) ? context.getString(2131952089) : reminderName);
        builder.setContentText(TextUtils.isEmpty(contactName) ? mobileNumber : contactName);

        builder.setPriority(1);

        builder.setSmallIcon(2131230856);
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setColor(ContextCompat.getColor(context, 2131100632));
        // The pattern alternates off and on times in milliseconds: wait 100, vibrate 200, pause
        // 400, vibrate 600, pause 800, vibrate 1000.
        builder.setVibrate(new long[]{100,
                200,
                400,
                600,
                800,
                1000});
        builder.setSound(defaultUri);

        builder.setOngoing(false);

        builder.setContentIntent(activity);
        builder.setAutoCancel(true);

        HashMap cache = DateFormatUtil.cache;
        // Preferences stored under the package name decide whether to post. The default true means
        // the notification shows unless that key was saved as false.
        if (context.getSharedPreferences(context.getPackageName(), 0).getBoolean("CALLER_REMINDER_NOTIFICATION_SHOW", true)) {
            notificationManager.notify(reminderId, builder.build());
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        try {
            // A missing id gives 0, and missing string extras give null, replacing the fields'
            // empty defaults.
            reminderId = intent.getIntExtra("extra_reminder_id", 0);
            reminderName = intent.getStringExtra("extra_reminder_name");
            mobileNumber = intent.getStringExtra("mobile_number");
            contactName = intent.getStringExtra("name");

            showNotification();

        } catch (Exception e) {
            // Any exception from reading extras or posting is printed and swallowed, so the
            // receiver returns normally.
            e.printStackTrace();
        }
    }
}
