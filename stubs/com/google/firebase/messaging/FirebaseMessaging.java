// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which can't be had or
// reached here. getToken() answers a registration token made on this device (from a UUID) and
// kept for the app's run; nothing is registered with a server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token;

    private FirebaseMessaging() {
        token = "standin-fcm-" + UUID.randomUUID();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The registration token of this run; listeners are called on the main thread. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
