/*
 * Bundles device and app utilities that all run against one stored activity: version lookup,
 * in-app review, store and web links, vibration, free-space and notch queries, network state and
 * exit. Most methods are independent of one another. GetStatusBarHeight builds on GetBangsInfo,
 * and both notch methods need NotchScreenUtil.Instance set beforehand. Failures are handled per
 * method: some return a fallback value, some catch and print, and OpenWebPage lets exceptions
 * reach the caller.
 */
package syvitor.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import syvitor.sdk.util.LogUtil;
import syvitor.sdk.util.NotchScreenUtil;
import syvitor.sdk.util.VibratorUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;

import sniper.pk.gun.shooting.online.free.android.MyApplication;

public class CommonManager {
    /**
     * Shared access point; nothing in this class assigns it.
     */
    public static CommonManager Instance;
    private static final String TAG = "CommonManager --- ";

    protected Activity mActivity;

    public CommonManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Reads versionName from the app's own PackageInfo, and returns an empty string if the lookup
     * throws NameNotFoundException.
     */
    public String GetVersionName() {

        try {
            PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    // 应用内评价
    public void Review() {

        LogUtil.d(TAG + "Review");

        // Works in two asynchronous steps: request review info, then launch the flow with it. The
        // method returns before either listener runs, and if the request fails, nothing is shown
        // and the caller gets no error.
        ReviewManager manager = ReviewManagerFactory.create(mActivity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(mActivity, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {

                });
            }
        });
    }

    // 打开应用市场
    public void GotoAPPMarket(String packageNameStore) {
        String packageName = mActivity.getPackageName();
        if (packageNameStore.equals("")) {
            packageNameStore = "com.android.vending";
        }
        try {
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageNameStore))
                intent.setPackage(packageNameStore);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开网址
    public void OpenWebPage(String url) {
        // Null or empty URLs are skipped. startActivity is not guarded, so an
        // ActivityNotFoundException for a URL no app can open reaches the caller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mActivity.startActivity(intent);
    }

    /**
     * Vibration calls delegate to VibratorUtil with the stored activity as context; duration,
     * pattern and repeat are passed through unchanged.
     */
    public void StartVibrate(long duration) {
        VibratorUtil.StartVibrate(mActivity, duration);
    }

    public void StartVibrate(long[] pattern, int repeat) {
        VibratorUtil.StartVibrate(mActivity, pattern, repeat);
    }

    public void CancelVibrate() {
        VibratorUtil.Cancel(mActivity);
    }

    public long GetFreeDiskSpace() {
        // Returned unchanged if StatFs or getAvailableBytes throws anything, errors included, so
        // the caller gets 1024 rather than an exception.
        long freeSpace = 1024;
        try {
            // Measures the internal data partition, not external storage.
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            freeSpace = stat.getAvailableBytes();
        } catch (Throwable e) {
            // fall back to the default value
        }
        return freeSpace;
    }

    public boolean GetBangsInfo() {

        // Requires NotchScreenUtil.Instance to be set; a null instance throws NullPointerException
        // here.
        boolean isNotch = NotchScreenUtil.Instance.hasNotchScreen();

        LogUtil.d(TAG + "GetBangsInfo " + "  isNotch:" + isNotch);

        return isNotch;
    }


    public int GetStatusBarHeight()
    {
        boolean isNotch = GetBangsInfo();
        // Screens without a notch get 0, and only notched screens query NotchScreenUtil for a
        // height.
        return isNotch?NotchScreenUtil.Instance.getStatusBarHeight():0;
    }

    public boolean IsSDKLog() {
        return LogUtil.isDebug;
    }

    public boolean IsNetworkConnected() {

        ConnectivityManager connMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean networkAvailable = false;

        // Below API 23 this block is skipped and the method reports false whatever the
        // connectivity. Otherwise a null active network also gives false, and a present one
        // reports isAvailable().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null)
            {
                networkAvailable = networkInfo.isAvailable();
            } else {
                networkAvailable =  false;
            }
        }

        LogUtil.d(TAG + "IsNetworkConnected " + "  isNetwork:" + networkAvailable);

        return networkAvailable;
    }

    public void ExitGame()
    {
        // The cast throws ClassCastException unless the application object is a MyApplication;
        // removing the activity is left to its RemoveActivity.
        MyApplication myApplication = (MyApplication) mActivity.getApplication();
        myApplication.RemoveActivity(mActivity);
    }
}
