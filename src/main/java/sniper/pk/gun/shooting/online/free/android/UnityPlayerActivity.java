/*
 * Activity that hosts a Unity player: it creates the player in onCreate and forwards lifecycle,
 * memory, configuration, focus, intent, key and motion events to it. It is also the player's
 * lifecycle listener, moving the task to the back when the player unloads and ending the process
 * when it quits. The player pauses and resumes on stop and start when resizable windows are
 * allowed, and on pause and resume otherwise.
 */
package sniper.pk.gun.shooting.online.free.android;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends AppCompatActivity implements IUnityPlayerLifecycleEvents {
    static UnityPlayerActivity Instance = new UnityPlayerActivity();
    protected UnityPlayer mUnityPlayer;

    protected  void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the superclass installs any content, so this
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The "unity" extra goes through updateUnityCommandLineArguments and is written back
        // before the player is built, so an override's change is already in the intent at
        // construction; here it is returned unchanged.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this, this);
        mUnityPlayer.requestFocus();
    }

    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    public void onUnityPlayerQuitted() {
        Process.killProcess(Process.myPid());
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    protected void onNewIntent(Intent intent) {
        // setIntent comes first so later getIntent calls see the new intent, then the player
        // receives it too.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    protected void onDestroy() {
        // The player is torn down before the activity's own destruction runs.
        mUnityPlayer.destroy();
        super.onDestroy();
        Log.d("生命周期", "onDestroy");
    }

    protected void onStop() {
        super.onStop();
        // With resizable windows, the player keeps running while visible but unfocused and pauses
        // only on stop; onPause and onResume then return early, so only one pair acts.
        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.pause();
    }

    protected void onStart() {
        super.onStart();
        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.resume();
    }

    protected void onPause() {
        super.onPause();
        if(MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.pause();
    }

    protected void onResume() {
        super.onResume();
        if(MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.resume();
    }

    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; other trim levels are ignored.
        if(level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player. Others take normal dispatch, which ends
        // in onKeyDown/onKeyUp below.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE?mUnityPlayer.injectEvent(event):super.dispatchKeyEvent(event);
    }

    /**
     * Key and motion events that reach the activity go to the player, and its result is returned
     * as whether the event was handled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
