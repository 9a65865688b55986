/*
 * Abstract base for the login providers: InitAccount stores the Activity that subclasses later
 * pass to their sign-in calls, and the abstract methods form the package-private login contract.
 */
package syvitor.sdk.account;

import android.app.Activity;

public abstract class AccountControllerBase {

    public static final String TAG = "Account --- ";

    public Activity mActivity;

    /**
     * 初始化登录SDK
     *
     * @param activity
     */
    public void InitAccount(Activity activity) {
        mActivity = activity;
    }

    /**
     * 是否已经登录
     */
    abstract boolean IsLogin();

    /**
     * 静默登录
     */
    abstract void SilentLogin();

    /**
     * 登录
     */
    abstract void Login();

    /**
     * 注销
     */
    abstract void LoginOut();

    /**
     * 注销并取消授权
     */
    abstract void RevokeAccess();
}
