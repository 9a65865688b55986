/*
 * Base game screen that, on creation, may request the notification permission, applies notch
 * handling, sets the layout and then calls the subclass hooks getLayoutId, initView, initSdk and
 * setListener in that order. Resume and pause are forwarded to Adjust after the Unity player
 * superclass has handled them.
 */
package sniper.pk.gun.shooting.online.free.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import syvitor.sdk.util.LogUtil;
import syvitor.sdk.util.NotchScreenUtil;

import com.adjust.sdk.Adjust;

public abstract class BaseActivity extends UnityPlayerActivity {

    /**
     * Registered at construction because AndroidX result launchers must be registered before the
     * activity starts; the callback only logs whether the permission was granted.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            LogUtil.d("通知权限允许");
        } else {
            LogUtil.d("通知权限不允许");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        askNotificationPermission();
        // 裁剪刘海
        NotchScreenUtil.Instance = new NotchScreenUtil(this);
        NotchScreenUtil.Instance.setNotchScreen();
        // The layout must exist before initView looks up its views; initSdk then builds managers
        // from those views, and setListener reads those managers, so this order cannot change.
        setContentView(getLayoutId());
        initView();
        initSdk();
        setListener();
    }

    private void askNotificationPermission() {
        // Android13要显示通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // If a rationale is due, nothing is requested and only a log line is written;
                // otherwise the system permission dialog opens directly.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    LogUtil.d("通知权限显示弹窗");
                } else {
                    // 直接申请权限
                    LogUtil.d("通知权限直接申请");
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    /**
     * 获取当前界面布局文件
     *
     * @return 布局文件id
     */
    abstract int getLayoutId();

    /**
     * 初始化组件
     */
    abstract void initView();

    /**
     * 初始化sdk
     */
    abstract void initSdk();

    /***
     * 设置监听
     */
    abstract void setListener();
}
