// Stand-in for the Unity engine's Android player (com.unity3d.player), which can't be had here.
// Tells the host activity whether the player should keep running while visible but unfocused:
// true when the activity is in multi-window mode (API 24+), otherwise false.
package com.unity3d.player;

import android.app.Activity;
import android.os.Build;

public class MultiWindowSupport {

    private MultiWindowSupport() {
    }

    public static boolean getAllowResizableWindow(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }
}
