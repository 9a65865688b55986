/*
 * Sends billing results to Unity as strings. Each method logs its payload and then calls
 * UnitySendMessage on the GameObject named UACommunication, with a method name matching the
 * callback. The payloads are the JSON strings built by IAPUtil.
 */
package syvitor.sdk.iap;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class IAPUACommunication {

    private static final String TAG = "IAPUACommunication --- ";

    public static void PurchaseCallBack(String purchaseResult)
    {
        LogUtil.d(TAG + "PurchaseCallBack" + "   purchaseResult:" + purchaseResult);
        // Unity finds the receiver by these names at runtime, so renaming the GameObject or the
        // method on either side stops delivery.
        UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack", purchaseResult);
    }

    public static void QueryProductDetailsCallBack(String str)
    {
        LogUtil.d(TAG, "QueryGoodsDetailCallBack" + "   price:" + str);
        UnityPlayer.UnitySendMessage("UACommunication", "QueryProductDetailsCallBack", str);
    }

    public static void QueryPurchasesInAppCallBack(String str)
    {
        LogUtil.d(TAG, "QueryPurchasesInAppCallBack" + "   result:" + str);
        UnityPlayer.UnitySendMessage("UACommunication", "QueryPurchasesInAppCallBack", str);
    }

    public static void QueryPurchasesSubsCallBack(String str)
    {
        LogUtil.d(TAG, "QueryPurchasesSubsCallBack" + "   result:" + str);
        UnityPlayer.UnitySendMessage("UACommunication", "QueryPurchasesSubsCallBack", str);
    }

    public static void ConsumeProductCallBack(String str)
    {
        LogUtil.d(TAG, "ConsumeOrderCallBack" + "   result:" + str);
        UnityPlayer.UnitySendMessage("UACommunication", "ConsumeProductCallBack", str);
    }

}
