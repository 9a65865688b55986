// Stand-in for the Facebook SDK's LoginManager (com.facebook.login), which can't be had or reached
// here. Login starts an activity for result, as the real one does: an Intent with the action
// ACTION_LOGIN and the requested permissions (EXTRA_PERMISSIONS), under request code
// LOGIN_REQUEST_CODE. The answer comes back through the host activity's onActivityResult into
// CallbackManager.onActivityResult: RESULT_OK with EXTRA_USER_ID and EXTRA_TOKEN signs in (sets
// the current AccessToken, valid for TOKEN_LIFETIME_MILLIS, and calls onSuccess), RESULT_CANCELED
// calls onCancel, anything else (or OK without a user id and token) calls onError. There is no
// login screen here: whoever plays it (a test) builds that result Intent. Nothing leaves the device.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {

    private static final String TAG = "LoginManager";

    /** Request code of the login activity (the SDK's default callback request code). */
    public static final int LOGIN_REQUEST_CODE = 0xface;
    /** Action of the Intent that opens the Facebook login screen. */
    public static final String ACTION_LOGIN = "com.facebook.login.action.LOGIN";
    /** Login Intent extra: the requested read permissions (ArrayList&lt;String&gt;). */
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.extra.PERMISSIONS";
    /** Result Intent extra: the signed-in user's id (String). */
    public static final String EXTRA_USER_ID = "com.facebook.login.extra.USER_ID";
    /** Result Intent extra: the access token (String). */
    public static final String EXTRA_TOKEN = "com.facebook.login.extra.TOKEN";
    /** Optional result Intent extra: an error message (String), used by onError. */
    public static final String EXTRA_ERROR_MESSAGE = "com.facebook.login.extra.ERROR_MESSAGE";
    /** How long a token from a login stays valid: 60 days. */
    public static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Registers the login callback on a CallbackManager made by CallbackManager.Factory. */
    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, "
                    + "please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return LoginManager.this.onActivityResult(resultCode, data, callback);
                    }
                });
    }

    /** Opens the login screen for result (request code LOGIN_REQUEST_CODE). */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        ArrayList<String> requested = new ArrayList<>(permissions);
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(activity.getPackageName());
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, requested);
        Log.d(TAG, "logInWithReadPermissions " + requested);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** Logs out: clears the current access token. */
    public void logOut() {
        Log.d(TAG, "logOut");
        AccessToken.setCurrentAccessToken(null);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            Log.d(TAG, "login cancelled");
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && !isEmpty(userId) && !isEmpty(token)) {
            AccessToken accessToken = new AccessToken(token, userId,
                    new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS));
            AccessToken.setCurrentAccessToken(accessToken);
            Log.d(TAG, "login succeeded userId " + userId);
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken));
            }
            return true;
        }
        String message = data == null ? null : data.getStringExtra(EXTRA_ERROR_MESSAGE);
        if (isEmpty(message)) {
            message = resultCode == Activity.RESULT_OK
                    ? "Login result has no user id or access token"
                    : "Unexpected login result code " + resultCode;
        }
        Log.d(TAG, "login failed: " + message);
        if (callback != null) {
            callback.onError(new FacebookException(message));
        }
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
