/*
 * Passes billing requests on to the single IAPController it creates in the constructor. InitIAPSDK
 * must be called before any other method, because the controller builds its billing wrapper only
 * there; earlier calls throw NullPointerException.
 */
package syvitor.sdk.iap;

import android.app.Activity;

public class IAPManager {

    private Activity mActivity;

    private IAPController myIAPController = null;

    public static IAPManager Instance;

    public IAPManager(Activity activity)
    {
        mActivity = activity;
        myIAPController = new IAPController();
    }

    public void InitIAPSDK()
    {
        myIAPController.InitIAP(mActivity);
    }

    //外部调用查询商品详情
    public void QueryProductDetailsAsync(String productType)
    {
        myIAPController.QueryProductDetailsAsync(productType);
    }

    public void Purchase(String productId, String productType)
    {
        myIAPController.Purchase(productId, productType);
    }

    public void QueryPurchasesInAppAsync()
    {
        myIAPController.QueryPurchasesInAppAsync();
    }

    public void ConsumeAsync(String productId, String purchaseToken)
    {
        myIAPController.ConsumeProductAsync(productId, purchaseToken);
    }

    public void QueryPurchasesSubsAsync()
    {
        myIAPController.QueryPurchasesSubsAsync();
    }
}
