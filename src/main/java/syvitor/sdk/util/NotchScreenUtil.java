/*
 * Per-activity helpers for display cutouts and the status bar; each one reads or changes the
 * stored activity's window.
 */
package syvitor.sdk.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

public class NotchScreenUtil {

    public static NotchScreenUtil Instance;

    private Activity mActivity;

    public NotchScreenUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 允许窗口绘制到刘海区域
     */
    public void setNotchScreen() {
        // Cutout modes need API 28, so below that the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 窗口是否有刘海
     */
    public boolean hasNotchScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null until the decor view is attached, so a call made that early
            // returns false.
            WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }

    /**
     * 状态栏高度（像素）
     */
    public int getStatusBarHeight() {
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the platform dimen was not found, and the height is then
        // reported as 0.
        return resourceId > 0 ? mActivity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
