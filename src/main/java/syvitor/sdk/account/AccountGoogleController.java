/*
 * Google Play Games login provider built on GamesSignInClient. SilentLogin first asks whether the
 * player is already authenticated and falls back to Login's interactive sign-in; both paths end in
 * RequestServerSideAccess once authenticated. That method chains two asynchronous tasks, fetching
 * the current player id and then a server auth code for the configured server client id, and
 * reports success or failure to Unity through AccountUtil. The isLogin flag is the only state
 * IsLogin reads, and it is set inside these callbacks, so it stays false until a chain finishes.
 */
package syvitor.sdk.account;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AccountGoogleController extends AccountControllerBase {

    public int RC_SIGN_IN = 9001;
    public int RC_SAVED_GAMES = 9009;

    // 客户端ID
    private String YOUR_SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Created in InitAccount; SilentLogin, Login and RequestServerSideAccess dereference it, so
     * InitAccount must run first.
     */
    private GamesSignInClient gamesSignInClient;

    /**
     * Cached sign-in state written only inside the task callbacks below; IsLogin returns it
     * without querying Play Games.
     */
    private boolean isLogin;
    /**
     * Player id from the last successful player lookup, sent to Unity as sdkId.
     */
    private String playerId = "";

    /**
     * 初始化登录SDK
     *
     * @param activity
     */
    @Override
    public void InitAccount(Activity activity) {
        super.InitAccount(activity);

        LogUtil.d(TAG + "Google  InitAccount");
        // 初始化 PlayGamesSdk
        PlayGamesSdk.initialize(mActivity);
        // Initialises the SDK before requesting the sign-in client for this Activity.
        gamesSignInClient = PlayGames.getGamesSignInClient(mActivity);
    }

    /**
     * 是否已经登录
     */
    @Override
    boolean IsLogin() {
        return isLogin;
    }

    /**
     * 静默登录
     */
    @Override
    void SilentLogin() {
        //登录去了
        LogUtil.d(TAG + "Google  SilentLogin");
        gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            // Signed in only when the check succeeded and says authenticated. Otherwise it falls back
            // to interactive sign-in, which reports its own failure to Unity.
            if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()) {
                LogUtil.d(TAG + "Google  SilentLogin  " + "GamesServices可用");
                RequestServerSideAccess();
            } else {
                isLogin = false;
                LogUtil.d(TAG + "Google  SilentLogin "
                        + "  PlayGamesSdk Play Games Services不可用");
                Login();
            }
        });
    }

    /**
     * 登录
     */
    @Override
    void Login() {
        //登录去了
        LogUtil.d(TAG + "Google  Login");
        // Starts the Play Games sign-in flow; success continues into the server-access chain,
        // failure is reported directly.
        gamesSignInClient.signIn().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
            @Override
            public void onComplete(Task<AuthenticationResult> task) {
                if (task.isSuccessful()) {
                    LogUtil.d(TAG + "Google  Login  " + "GamesServices可用");
                    RequestServerSideAccess();
                } else {
                    isLogin = false;
                    LogUtil.d(TAG + "Google  Login "
                            + "  PlayGamesSdk Play Games Services不可用");
                    // Interactive sign-in failure reaches Unity as code -1 with an empty message,
                    // unlike the ApiException status codes used later in the chain.
                    AccountUtil.LoginFailCallBackResult(-1, "", AccountUtil.LoginType.google);
                }
            }
        });
    }

    /**
     * 注销
     */
    @Override
    void LoginOut() {

    }

    /**
     * 取消授权
     */
    @Override
    void RevokeAccess() {

    }

    /**
     * Reached after authentication succeeds. The player lookup runs first because its id is stored
     * in playerId for the success payload; the token request starts only inside that callback, so
     * a failed lookup reports its status code and no token is requested.
     */
    public void RequestServerSideAccess() {
        // 先获取玩家唯一id
        PlayGames.getPlayersClient(mActivity).getCurrentPlayer()
                .addOnCompleteListener(playerTask -> {
                    try {
                        playerId = playerTask.getResult(ApiException.class).getPlayerId();

                        //再请求token
                        gamesSignInClient.requestServerSideAccess(YOUR_SERVER_CLIENT_ID, false)
                                .addOnCompleteListener(tokenTask -> {
                                    try {
                                        // Set before getResult; if getResult throws, the catch
                                        // block resets it to false, so it ends true only when the
                                        // token arrives.
                                        isLogin = true;

                                        // The false argument leaves forceRefreshToken off; the
                                        // returned code is passed to Unity as the token field.
                                        String serverAuthToken = tokenTask.getResult(ApiException.class);
                                        LogUtil.d(TAG + "Google  SilentLogin "
                                                + "  playerId:"+playerId);
                                        //再回调到unity
                                        AccountUtil.LoginSuccessCallBackResult(
                                                AccountUtil.LoginChannel.google,
                                                AccountUtil.LoginType.google,
                                                playerId, serverAuthToken);
                                    } catch (ApiException apiException) {
                                        apiException.printStackTrace();
                                        isLogin = false;
                                        LogUtil.d(TAG + "Google  SilentLogin1 "
                                                + "  code:"+apiException.getStatusCode()
                                        + ", msg:"+apiException.getMessage());
                                        AccountUtil.LoginFailCallBackResult(
                                                apiException.getStatusCode(),
                                                apiException.getMessage(),
                                                AccountUtil.LoginType.google);
                                    }
                                });

                    } catch (ApiException apiException) {
                        apiException.printStackTrace();
                        isLogin = false;
                        LogUtil.d(TAG + "Google  SilentLogin2 "
                                + "  code:"+apiException.getStatusCode()
                                + ", msg:"+apiException.getMessage());
                        AccountUtil.LoginFailCallBackResult(
                                apiException.getStatusCode(),
                                apiException.getMessage(),
                                AccountUtil.LoginType.google);
                    }
                });
    }

}
