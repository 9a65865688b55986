// Stand-in for the Unity engine's Android player (com.unity3d.player), which can't be had here.
// It is an empty FrameLayout where the game view would be. Every lifecycle and input call that
// reaches it is logged with Log.d under the tag "UnityPlayer" (message starts with the method
// name), and UnitySendMessage logs under the tag "UnitySendMessage" as
// "<gameObject>.<methodName>: <message>", so a run or a test can read from the log (Robolectric's
// ShadowLog) what was sent to the game. No game runs and nothing leaves the device.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    /** Log tag of the player's lifecycle and input calls. */
    public static final String TAG = "UnityPlayer";
    /** Log tag of UnitySendMessage. */
    public static final String SEND_MESSAGE_TAG = "UnitySendMessage";

    private final IUnityPlayerLifecycleEvents lifecycleEvents;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Sends a message to a method of a GameObject in the game. Here it is only logged, under the
     * tag "UnitySendMessage", as {@code gameObject + "." + methodName + ": " + message}.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d(SEND_MESSAGE_TAG, gameObject + "." + methodName + ": " + message);
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }

    public void lowMemory() {
        Log.d(TAG, "lowMemory");
    }

    public void newIntent(Intent intent) {
        Log.d(TAG, "newIntent " + intent);
    }

    public void configurationChanged(Configuration configuration) {
        Log.d(TAG, "configurationChanged "
                + (configuration == null ? "null" : "orientation " + configuration.orientation));
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    /** Logs "injectEvent KeyEvent &lt;keyCode&gt;"; true when the player took the event. */
    public boolean injectEvent(KeyEvent event) {
        if (event == null) {
            Log.d(TAG, "injectEvent KeyEvent null");
            return false;
        }
        Log.d(TAG, "injectEvent KeyEvent " + event.getKeyCode());
        return true;
    }

    /** Logs "injectEvent MotionEvent &lt;actionMasked&gt;"; true when the player took the event. */
    public boolean injectEvent(MotionEvent event) {
        if (event == null) {
            Log.d(TAG, "injectEvent MotionEvent null");
            return false;
        }
        Log.d(TAG, "injectEvent MotionEvent " + event.getActionMasked());
        return true;
    }
}
