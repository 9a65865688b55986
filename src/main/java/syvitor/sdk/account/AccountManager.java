/*
 * Routes account calls from the host, by provider name, to one Google and one Facebook controller,
 * both created in the constructor. InitAccountSDK must run before any login call, since it hands
 * each controller the Activity and builds its sign-in client or callback manager. Each method
 * compares the type string with AccountUtil.LoginType; a type matching neither is ignored, and a
 * null type throws on equals.
 */
package syvitor.sdk.account;

import android.app.Activity;
import android.content.Intent;

public class AccountManager {

    public static AccountManager Instance;

    private Activity mActivity;
    private AccountGoogleController myAccountGoogleController = null;
    private AccountFBController myAccountFBController = null;

    public AccountManager(Activity activity){
        mActivity = activity;
        myAccountGoogleController = new AccountGoogleController();
        if(myAccountFBController == null){
            myAccountFBController = new AccountFBController();
        }
    }

    public void InitAccountSDK(){
        myAccountGoogleController.InitAccount(mActivity);
        myAccountFBController.InitAccount(mActivity);
    }

    /**
     * 静默登录
     */
    public void SilentLogin(String type) {
        if(type.equals(AccountUtil.LoginType.google)){
            myAccountGoogleController.SilentLogin();
        }
        if(type.equals(AccountUtil.LoginType.facebook)){
            myAccountFBController.SilentLogin();
        }
    }

    /**
     * 登录
     */
    public void Login(String type) {
        if(type.equals(AccountUtil.LoginType.google)){
            myAccountGoogleController.Login();
        }
        if(type.equals(AccountUtil.LoginType.facebook)){
            myAccountFBController.Login();
        }
    }

    /**
     * 是否已经登录
     */
    public boolean IsLogin(String type) {
        // An unknown type returns false.
        boolean isLogin = false;
        if(type.equals(AccountUtil.LoginType.google)){
            isLogin = myAccountGoogleController.IsLogin();
        }
        if (type.equals(AccountUtil.LoginType.facebook)){
            isLogin = myAccountFBController.IsLogin();
        }
        return isLogin;
    }

    /**
     * 注销
     */
    public void LoginOut(String type) {
        // The Google controller's LoginOut has an empty body, so only the Facebook path actually
        // logs out.
        if(type.equals(AccountUtil.LoginType.google)){
            myAccountGoogleController.LoginOut();
        }
        if(type.equals(AccountUtil.LoginType.facebook)){
            myAccountFBController.LoginOut();
        }
    }

    /**
     * Only the Facebook controller consumes activity results; Google sign-in reports through task
     * listeners.
     */
    public void OnLoginResult(int requestCode, int resultCode, Intent data) {
        myAccountFBController.OnResult(requestCode, resultCode, data);
    }

}
