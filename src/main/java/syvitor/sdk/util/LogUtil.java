package syvitor.sdk.util;

import android.util.Log;

/**
 * SDK log switch. MainActivity's double tap turns isDebug on and off; nothing is logged while it is
 * off.
 */
public class LogUtil {

    private static final String TAG = "SDKLog";

    public static boolean isDebug = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
