/*
 * Sends login results to Unity: each method logs and calls UnitySendMessage on the Unity
 * GameObject named UACommunication, invoking LoginSuccessCallBack or LoginFailCallBack with the
 * JSON string built by AccountUtil.
 */
package syvitor.sdk.account;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class AccountUACommunication {

    private static final String TAG = "AccountUACommunication --- ";

    public static void OnLoginSuccessCallBack(String result){
        LogUtil.d(TAG+"OnLoginSuccessCallBack");
        UnityPlayer.UnitySendMessage("UACommunication",
                "LoginSuccessCallBack",
                result);
    }

    public static void OnLoginFailCallBack(String result){
        LogUtil.d(TAG+"OnLoginFailCallBack"
                +"   result:"+result);
        UnityPlayer.UnitySendMessage("UACommunication",
                "LoginFailCallBack",
                result);
    }

}
