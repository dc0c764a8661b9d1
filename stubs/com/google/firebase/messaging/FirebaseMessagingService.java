// Stand-in for Firebase Cloud Messaging's service base (Google's backend can't be reached here, so
// nothing is pushed): the app overrides onMessageReceived, which a test calls with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
