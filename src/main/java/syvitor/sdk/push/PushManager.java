/*
 * The token fetch starts in the constructor and finishes asynchronously. Until the task listener
 * runs, the application's fcmToken keeps its earlier value, which is empty at first.
 */
package syvitor.sdk.push;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.google.firebase.messaging.FirebaseMessaging;

import sniper.pk.gun.shooting.online.free.android.MyApplication;

public class PushManager {

    public static PushManager Instance;
    private static final String TAG = "PushManager --- ";

    protected Activity mActivity;

    /**
     * Asks Firebase Messaging for the FCM token and keeps it in MyApplication.fcmToken.
     */
    public PushManager(Activity activity) {
        mActivity = activity;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // On failure the stored token is left untouched, and the error is only logged while
            // debug logging is on.
            if (!task.isSuccessful()) {
                LogUtil.d(TAG + "getToken failed:" + task.getException());
                return;
            }
            ((MyApplication) mActivity.getApplication()).fcmToken = task.getResult();
            LogUtil.d(TAG + "fcmToken:" + task.getResult());
        });
    }
}
