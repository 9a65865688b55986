/*
 * Defines the contract for billing controllers. InitIAP stores the activity and then calls the
 * InitSkuArr hook so subclasses can fill the product id arrays, and the abstract methods are the
 * requests IAPManager forwards.
 */
package syvitor.sdk.iap;

import android.app.Activity;

public abstract class IAPControllerBase {
    protected final String TAG  = "IAP --- ";

    protected Activity mActivity;

    protected String[] inAppSkuArr;
    protected String[] subsSkuArr;

    public void InitIAP(Activity activity)
    {
        mActivity = activity;
        InitSkuArr();
    }

    public void InitSkuArr()
    {

    }

    abstract void QueryProductDetailsAsync(String type);

    abstract void Purchase(String productId, String productType);

    abstract void QueryPurchasesInAppAsync();

    abstract void QueryPurchasesSubsAsync();

    abstract void ConsumeProductAsync(String productId, String purchaseToken);
}
