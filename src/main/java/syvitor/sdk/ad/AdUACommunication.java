/*
 * Sends ad callback states to Unity. Each method logs the state and passes its ordinal as a
 * decimal string to the named method on the UACommunication game object through UnitySendMessage.
 */
package syvitor.sdk.ad;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class AdUACommunication {

    private  static final String TAG = "AdUACommunication --- ";

    public static void InterstitialAdCallBackState(int adState){
        LogUtil.d(TAG+"InterstitialAdCallBackState" + "   adState:" + adState);
        UnityPlayer.UnitySendMessage("UACommunication","InterstitialAdCallBackState",adState+"");
    }

    public static void RewardVideoAdCallBackState(int adState){
        LogUtil.d(TAG+"RewardVideoAdCallBackState" + "   adState:" + adState);
        UnityPlayer.UnitySendMessage("UACommunication","RewardVideoAdCallBackState",adState+"");
    }
}
