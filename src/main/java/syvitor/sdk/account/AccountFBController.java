/*
 * Facebook login provider: InitAccount registers one callback with the shared LoginManager, and
 * SilentLogin and Login both launch the same read-permission login through the stored Activity.
 * The login result reaches that callback only after the host Activity forwards its activity result
 * through OnResult into the CallbackManager, so InitAccount must run first. Success sends the
 * token's user id and token string to Unity through AccountUtil; cancel and error send failure
 * codes 101 and 102.
 */
package syvitor.sdk.account;

import android.app.Activity;
import android.content.Intent;

import syvitor.sdk.util.LogUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class AccountFBController extends AccountControllerBase {

    private CallbackManager mCallbackManager;

    /**
     * 初始化登录SDK
     *
     * @param activity
     */
    @Override
    public void InitAccount(Activity activity) {
        super.InitAccount(activity);
        // Created once per InitAccount; OnResult skips forwarding while it is still null, so
        // results that arrive before initialisation are dropped.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                //再回调到unity
                LogUtil.d(TAG + "Facebook  registerCallback   onSuccess");
                AccountUtil.LoginSuccessCallBackResult(
                        AccountUtil.LoginChannel.facebook,
                        AccountUtil.LoginType.facebook,
                        loginResult.getAccessToken().getUserId(),
                        loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG + "Facebook  registerCallback   onCancel");
                AccountUtil.LoginFailCallBackResult(101, "101", AccountUtil.LoginType.facebook);
            }

            @Override
            public void onError(FacebookException exception) {
                LogUtil.d(TAG + "Facebook  registerCallback   onError"
                        +"  msg:"+exception.getMessage()+", code:102");
                AccountUtil.LoginFailCallBackResult(102, "102", AccountUtil.LoginType.facebook);
                // The failure is reported before logging out, so Unity receives code 102 before
                // the session is cleared.
                LoginOut();
            }
        });
    }

    /**
     * 是否已经登录
     */
    @Override
    boolean IsLogin() {
        boolean isLogin;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token counts only if one exists and has not expired; a null current token gives false.
        if(accessToken != null && !accessToken.isExpired()){
            isLogin = true;
        }else {
            isLogin = false;
        }
        LogUtil.d(TAG + "Facebook  IsLogin"
                +"   isLogin:"+isLogin);
        return isLogin;
    }

    /**
     * 静默登录
     */
    @Override
    void SilentLogin() {
        //登录去了
        LogUtil.d(TAG + "Facebook  SilentLogin");
        // Issues the same request as Login; no separate background sign-in path exists for
        // Facebook here.
        LoginManager.getInstance().logInWithReadPermissions(mActivity,
                Arrays.asList("email", "public_profile"));
    }

    /**
     * 登录
     */
    @Override
    void Login() {
        //登录去了
        LogUtil.d(TAG + "Facebook  Login");
        LoginManager.getInstance().logInWithReadPermissions(mActivity,
                Arrays.asList("email", "public_profile"));
    }

    /**
     * 注销
     */
    @Override
    void LoginOut() {
        LogUtil.d(TAG + "Facebook  LoginOut");
        LoginManager.getInstance().logOut();
    }

    /**
     * 取消授权
     */
    @Override
    void RevokeAccess() {

    }

    /**
     * Must be called from the host Activity's onActivityResult; without it the registered callback
     * receives no login result.
     */
    public void OnResult(int requestCode, int resultCode, Intent data) {
        if(mCallbackManager != null){
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
