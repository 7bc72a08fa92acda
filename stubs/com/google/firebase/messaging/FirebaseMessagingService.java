// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service base class. No push
// service is rebuilt; a message reaches the app only when something calls onMessageReceived directly
// (e.g. a test with a RemoteMessage built from its public constructor).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
