/*
 * Builds the JSON payloads for Unity login results and hands them to AccountUACommunication.
 * Success carries the numeric channel, provider name, provider user id and token; failure carries
 * an error code, the provider name and a message.
 */
package syvitor.sdk.account;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUtil {

    public interface LoginType{
        String google = "google";
        String facebook = "facebook";
    }

    public interface LoginChannel{
        int google = 3;
        int facebook = 4;
    }

    public static void LoginSuccessCallBackResult(int channel, String type, String sdkId, String token){
        //再回调到unity
        JSONObject json = new JSONObject();
        try {
            json.put("channel", channel);
            json.put("type", type);
            json.put("sdkId", sdkId);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountUACommunication.OnLoginSuccessCallBack(json.toString());
    }

    /**
     * Callers pass a LoginType string as channel, so the failure JSON holds the provider name
     * under channel, not the numeric LoginChannel.
     */
    public static void LoginFailCallBackResult(int code, String errorMsg, String channel){
        //再回调到unity
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("channel", channel);
            json.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountUACommunication.OnLoginFailCallBack(json.toString());
    }
}
