/*
 * Firebase Cloud Messaging service whose token callback only hands the new token to the
 * superclass.
 */
package sniper.pk.gun.shooting.online.free.android;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }
}
