// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which can't be had or
// reached here. The base service the app's messaging service extends: it binds to nothing and
// onNewToken does nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when a new registration token is made; does nothing in the base class. */
    public void onNewToken(String token) {
    }
}
