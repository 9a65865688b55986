/*
 * Helper, not an Android activity, that stacks the Unity player and a splash view in one container
 * and later removes the splash; one shared instance is kept in Instance.
 */
package sniper.pk.gun.shooting.online.free.android;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

public class SplashActivity {

    public static SplashActivity Instance;

    final int INDEX_UNITY = 0;
    final int INDEX_SPLASH = 1;

    Activity mActivity;
    FrameLayout mLayoutContainer;
    UnityPlayer mUnityPlayer;
    public static boolean isLog = true;

    public SplashActivity(Activity activity, FrameLayout layoutContainer, UnityPlayer unityPlayer) {
        mActivity = activity;
        mLayoutContainer = layoutContainer;
        mUnityPlayer = unityPlayer;
    }

    public void ShowSplashLayout() {
        View splashLayout = LayoutInflater.from(mActivity).inflate(R.layout.activity_splash, null);
        // The player goes in at index 0 and the splash at index 1, so the splash draws over the
        // player; HideSplash removes by that index.
        mLayoutContainer.addView(mUnityPlayer, INDEX_UNITY, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutContainer.addView(splashLayout, INDEX_SPLASH, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void HideSplash() {
        isLog = false;
        // The no-argument Handler uses the calling thread's Looper, so this needs a thread that
        // has one; runOnUiThread then does the removal on the UI thread.
        new Handler().post(() -> {
            mActivity.runOnUiThread(() -> {
                if (mLayoutContainer != null) mLayoutContainer.removeViewAt(INDEX_SPLASH);
            });
        });
    }
}
