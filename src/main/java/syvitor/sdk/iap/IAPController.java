/*
 * Connects the Google Play billing wrapper to Unity. InitIAP registers one listener per billing
 * operation on GoogleBillingUtil, and the request methods pass straight through to it. Each
 * listener copies its results into this object's fields and adds one JSON entry per product or
 * purchase through IAPUtil. It then calls the matching IAPUtil flush method, which sends the batch
 * to Unity. The fields keep their values between callbacks, so failure paths resend the last
 * values seen. InitIAP must run before any request method, because googleBillingUtil stays null
 * until then.
 */
package syvitor.sdk.iap;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public class IAPController extends IAPControllerBase{
    /**
     * Last product read by a details query. A failed or errored query resends these values, so
     * before any success the product id is empty and IAPUtil adds no entry.
     */
    private String detailsPriceCurrency = "";
    private double price = 0.0d;
    private String currencyCode = "";
    private String detailsProductId = "";
    /**
     * Last purchase handled. The cancel, fail and error callbacks resend these with their own
     * response code, and while the product id is still empty Unity receives an empty productInfo
     * array.
     */
    private String purchaseProductId = "";
    private String purchaseOrderId = "";
    private int purchaseState = -1;
    private long purchaseTime = 0;
    private String purchaseToken = "";
    private boolean isAutoRenewing = false;
    /**
     * Last in-app purchase found by a purchases query, resent when a later query returns nothing
     * or fails.
     */
    private String queryInAppProductId = "";
    private String queryInAppOrderId = "";
    private long queryInAppPurchaseTime = 0;
    private String queryInAppToken = "";
    /**
     * Product and token of the pending consume request. The flag is set only by
     * ConsumeProductAsync and cleared by the first consume callback, so each request gets at most
     * one reply, and consumes started any other way send none.
     */
    private String consumeProductId = "";
    private String consumePurchaseToken = "";
    private boolean isConsumeCallBack = false;

    private GoogleBillingUtil googleBillingUtil;

    @Override
    public void InitIAP(Activity activity)
    {
        // The base call stores mActivity and fills inAppSkuArr and subsSkuArr through InitSkuArr,
        // so it must come before the builder below reads them.
        super.InitIAP(activity);

        // Each builder call registers a product id array or a listener, and build(mActivity) ends
        // the chain. Setup outcomes are only logged and never reach Unity.
        googleBillingUtil = GoogleBillingUtil.getInstance()
                .setInAppSkuArr(inAppSkuArr)
                .setSubsSkuArr(subsSkuArr)
                .setStartSetupListener(new GoogleBillingListener.StartSetupListener() {
            @Override
            public void onSetupSuccess() {
                LogUtil.d(TAG+"onSetupSuccess");
            }

            @Override
            public void onSetupFail(int responseCode) {
                LogUtil.d(TAG+"onSetupFail" + "  responseCode:" + responseCode);
            }

            @Override
            public void onSetupError() {
                LogUtil.d(TAG+"onSetupError");
            }
        }).setQueryProductDetailsListener(new GoogleBillingListener.QueryProductDetailsListener() {
            @Override
            public void onQuerySuccess(String productType, List<ProductDetails> list) {
                LogUtil.d(TAG+"onQuerySuccess查询详情成功" + "  list:" + list.size());
                // Each product overwrites the shared details fields before its entry is added, so
                // after the loop they hold the last product's values.
                for (ProductDetails productDetails : list) {
                    ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseInfo = productDetails.getOneTimePurchaseOfferDetails();
                    detailsProductId = productDetails.getProductId();
                    if (oneTimePurchaseInfo != null) {
                        detailsPriceCurrency = oneTimePurchaseInfo.getFormattedPrice();
                        // Prices arrive in micros: 1990000 micros divided by 1000000.0 gives 1.99.
                        price = oneTimePurchaseInfo.getPriceAmountMicros()/1000000.0d;
                        currencyCode = oneTimePurchaseInfo.getPriceCurrencyCode();
                    } else {
                        // 订阅没有一次性购买价格：取第一个优惠的第一个价格阶段
                        ProductDetails.PricingPhase pricingPhase = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
                        detailsPriceCurrency = pricingPhase.getFormattedPrice();
                        price = pricingPhase.getPriceAmountMicros()/1000000.0d;
                        currencyCode = pricingPhase.getPriceCurrencyCode();
                    }
                    IAPUtil.QueryProductDetailsJson(detailsProductId, price, detailsPriceCurrency, currencyCode, productDetails.getProductType());
                }
                // Sends every entry added in the loop as one detailsInfo array and clears the
                // batch.
                IAPUtil.QueryProductDetailCallBackResult();
            }

            @Override
            public void onQueryFail(String productType, int responseCode, String debugMessage) {
                LogUtil.d(TAG+"onQuerySuccess查询详情失败" + "  productType:" + productType
                        + ", responseCode:" + responseCode + ", msg:" + debugMessage);
                // No new data comes with a failure, so the fields left by the last successful
                // query are resent, tagged with the failed product type.
                IAPUtil.QueryProductDetailsJson(detailsProductId, price, detailsPriceCurrency, currencyCode, productType);
                IAPUtil.QueryProductDetailCallBackResult();
            }

            @Override
            public void onQueryError() {
                LogUtil.d(TAG+"onQuerySuccess查询详情错误");
                IAPUtil.QueryProductDetailsJson(detailsProductId, price, detailsPriceCurrency, currencyCode, "");
                IAPUtil.QueryProductDetailCallBackResult();
            }
        }).setPurchaseListener(new GoogleBillingListener.PurchaseListener() {
            @Override
            public void onPurchaseCompleted(int responseCode, List<Purchase> purchase) {
                LogUtil.d(TAG+"onPurchaseCompleted购买完成" + "  responseCode:" + responseCode + ", purchaseList:" + purchase.size());
                for (Purchase purchase1 : purchase) {
                    // Only the last product id of a purchase survives this loop.
                    for (String product : purchase1.getProducts()) {
                        purchaseProductId = product;
                    }
                    purchaseOrderId = purchase1.getOrderId();
                    purchaseState = purchase1.getPurchaseState();
                    purchaseTime = purchase1.getPurchaseTime();
                    purchaseToken = purchase1.getPurchaseToken();
                    isAutoRenewing = purchase1.isAutoRenewing();
                    // Adds one entry per purchase, and all of them carry this callback's response
                    // code.
                    IAPUtil.PurchaseCallBackJson(purchaseProductId, purchaseOrderId, purchaseState, purchaseTime, responseCode, isAutoRenewing, purchaseToken);
                }
                // Sends all entries gathered above as one productInfo array. With an empty list
                // nothing was added, purchaseJO stays null and nothing is sent.
                IAPUtil.PurchaseCallBackResult();
            }

            @Override
            public void onPurchasePending(int responseCode, List<Purchase> purchase) {
                for (Purchase purchase1 : purchase) {
                    purchaseState = purchase1.getPurchaseState();
                    LogUtil.d(TAG+"onPurchasePending内购未完成" + "  responseCode:" + responseCode + ", purchaseState:" + purchaseState);
                    // Only purchases already in the PURCHASED state with an OK code are reported;
                    // the rest are only logged. If none qualify, the flush below sends nothing.
                    if (responseCode == BillingClient.BillingResponseCode.OK && purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (String product : purchase1.getProducts()) {
                            purchaseProductId = product;
                        }
                        purchaseOrderId = purchase1.getOrderId();
                        purchaseState = purchase1.getPurchaseState();
                        purchaseTime = purchase1.getPurchaseTime();
                        purchaseToken = purchase1.getPurchaseToken();
                        isAutoRenewing = purchase1.isAutoRenewing();
                        IAPUtil.PurchaseCallBackJson(purchaseProductId, purchaseOrderId, purchaseState, purchaseTime, responseCode, isAutoRenewing, purchaseToken);
                    }
                }
                IAPUtil.PurchaseCallBackResult();
            }

            @Override
            public void onPurchaseCanceled() {
                LogUtil.d(TAG+"onPurchaseCanceled内购取消");
                // Cancel brings no response code, so a fixed 1 is passed, and
                // GetPurchaseStateDescribe turns it into the responseDescribe text.
                IAPUtil.PurchaseCallBackJson(purchaseProductId, purchaseOrderId, purchaseState, purchaseTime, 1, isAutoRenewing, purchaseToken);
                IAPUtil.PurchaseCallBackResult();
            }

            @Override
            public void onPurchaseFailed(int responseCode) {
                LogUtil.d(TAG+"onPurchaseFailed内购失败" + "  responseCode:" + responseCode);
                IAPUtil.PurchaseCallBackJson(purchaseProductId, purchaseOrderId, purchaseState, purchaseTime, responseCode, isAutoRenewing, purchaseToken);
                IAPUtil.PurchaseCallBackResult();
            }

            @Override
            public void onPurchaseError() {
                LogUtil.d(TAG+"onPurchaseError内购错误");
                // A fixed -1 is used because the error callback carries no billing response code.
                IAPUtil.PurchaseCallBackJson(purchaseProductId, purchaseOrderId, purchaseState, purchaseTime, -1, isAutoRenewing, purchaseToken);
                IAPUtil.PurchaseCallBackResult();
            }
        }).setConsumeListener(new GoogleBillingListener.ConsumeProductListener() {
            @Override
            public void onConsumeSuccess(String token) {
                LogUtil.d(TAG+"onConsumeSuccess消耗成功");
                if(isConsumeCallBack)
                {
                    // Replies with the token returned by the billing callback, not the stored one.
                    IAPUtil.ConsumeProductCallBackResult(consumeProductId, token);
                    isConsumeCallBack = false;
                }
            }

            @Override
            public void onConsumeFail(int responseCode, String purchaseToken) {
                LogUtil.d(TAG+"onConsumeFail消耗失败" + "  responseCode:" + responseCode);
                if(isConsumeCallBack)
                {
                    IAPUtil.ConsumeProductCallBackResult(consumeProductId, purchaseToken);
                    isConsumeCallBack = false;
                }
            }

            @Override
            public void onConsumeError() {
                LogUtil.d(TAG+"onConsumeError消耗错误");
                if(isConsumeCallBack)
                {
                    // The error callback carries no token, so the one stored by
                    // ConsumeProductAsync is sent instead.
                    IAPUtil.ConsumeProductCallBackResult(consumeProductId, consumePurchaseToken);
                    isConsumeCallBack = false;
                }
            }
        }).setQueryPurchaseHistory(new GoogleBillingListener.QueryPurchaseHistory() {
            @Override
            public void onQueryPurchasesHistorySuccess(String productType, List<PurchaseHistoryRecord> purchaseHistoryRecords) {

            }

            @Override
            public void onQueryPurchasesHistoryFail(int responseCode) {

            }
        }).setQueryPurchase(new GoogleBillingListener.QueryPurchase() {
            @Override
            public void onQueryPurchasesSuccess(String productType, List<Purchase> list) {
                // The product type decides which handler runs; any other type is ignored.
                if(BillingClient.ProductType.INAPP.equals(productType))
                    QueryPurchasesInAppResult(list);
                if(BillingClient.ProductType.SUBS.equals(productType))
                    QueryPurchasesSubsResult(list);
            }

            @Override
            public void onQueryPurchaseFail(String productType, int responseCode) {
                LogUtil.d(TAG+"onQueryPurchaseFail" + "  responseCode:" + responseCode + ", productType:" + productType);

                if(BillingClient.ProductType.INAPP.equals(productType)) {
                    // Resends the last in-app purchase found, or an empty inAppInfo array if none
                    // was ever found.
                    IAPUtil.QueryPurchasesInAppJson(queryInAppProductId, queryInAppOrderId, BillingClient.ProductType.INAPP, queryInAppPurchaseTime, queryInAppToken);
                    IAPUtil.QueryPurchasesInAppCallBackResult();
                }
                if(BillingClient.ProductType.SUBS.equals(productType)) {

                }
            }
        }).build(mActivity);
    }


    @Override
    public void InitSkuArr()
    {
        // Product ids used by the billing queries. InitIAP reads them right after this runs.
        inAppSkuArr = new String[]{"YOUR_INAPP_PRODUCT_ID"};
        subsSkuArr = new String[]{"YOUR_SUBS_PRODUCT_ID"};
    }

    @Override
    void QueryProductDetailsAsync(String type)
    {
        // Only the exact strings "inapp" or "subs" start a query. Other strings do nothing, and
        // null throws NullPointerException.
        if(type.equals("inapp"))
            googleBillingUtil.QueryInAppDetailsAsync();
        if(type.equals("subs"))
            googleBillingUtil.QuerySubsDetailsAsync();
    }

    @Override
    void Purchase(String productId, String productType)
    {
        googleBillingUtil.Purchase(productId, productType);
    }

    @Override
    void QueryPurchasesInAppAsync()
    {
        googleBillingUtil.QueryPurchasesInAppAsync();
    }

    @Override
    void QueryPurchasesSubsAsync()
    {
        googleBillingUtil.QueryPurchasesSubsAsync();
    }

    @Override
    void ConsumeProductAsync(String productId, String purchaseToken)
    {
        LogUtil.d(TAG+"ConsumeProductAsync" + "  productId:" + productId + ", purchaseToken:" + purchaseToken);
        // An empty product id or token skips the billing call and answers at once with the
        // previously stored consume values, which stay empty strings until a consume has been
        // started.
        if(productId.equals("") || purchaseToken.equals(""))
            IAPUtil.ConsumeProductCallBackResult(consumeProductId, consumePurchaseToken);
        else
        {
            // Stored before the call so the consume listeners can report which product and token
            // the request was for.
            consumeProductId = productId;
            consumePurchaseToken = purchaseToken;
            isConsumeCallBack = true;
            googleBillingUtil.ConsumeProduct(purchaseToken);
        }
    }

    public void QueryPurchasesInAppResult(List<Purchase> list)
    {
        if(list != null && list.size() > 0)
        {
            LogUtil.d(TAG+"onQueryPurchasesAsyncCallback查询已购商品" + "  list:" + list.size());
            for (Purchase purchase : list) {
                int purchaseState = purchase.getPurchaseState();
                LogUtil.d(TAG+"QueryInAppPurchasesResult查询掉单" + "  purchaseState:" + purchaseState);
                if(purchaseState != Purchase.PurchaseState.PURCHASED)
                    return;
                // Each product overwrites the fields, so a purchase with several products reports
                // only its last one.
                for (String product : purchase.getProducts()) {
                    queryInAppProductId = product;
                    queryInAppOrderId = purchase.getOrderId();
                    queryInAppPurchaseTime = purchase.getPurchaseTime();
                    queryInAppToken = purchase.getPurchaseToken();
                }
                IAPUtil.QueryPurchasesInAppJson(queryInAppProductId, queryInAppOrderId, BillingClient.ProductType.INAPP, queryInAppPurchaseTime, queryInAppToken);
            }
        }
        else
        {
            // A null or empty list resends the last stored in-app purchase. Before any was found
            // the product id is empty, and Unity gets an empty inAppInfo array.
            IAPUtil.QueryPurchasesInAppJson(queryInAppProductId, queryInAppOrderId, BillingClient.ProductType.INAPP, queryInAppPurchaseTime, queryInAppToken);
        }
        IAPUtil.QueryPurchasesInAppCallBackResult();
    }

    public void QueryPurchasesSubsResult(List<Purchase> list)
    {
        // Adds one entry per purchase, using its first product. Validity means the PURCHASED
        // state, server time is the device clock, and start time is the purchase time. The flush
        // is called after every entry with the list size, and IAPUtil sends only when its counter
        // reaches that size. A list of 3 sends one message after the third entry; an empty list
        // sends none.
        for (Purchase purchase : list) {
            // 过期时间和支付状态不在Purchase里，传0
            IAPUtil.QueryPurchasesSubsJson(purchase.getProducts().get(0), purchase.getOrderId(), purchase.getPurchaseTime(),
                    purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED, purchase.isAutoRenewing(),
                    System.currentTimeMillis(), purchase.getPurchaseTime(), 0, 0, BillingClient.ProductType.SUBS, purchase.getPurchaseToken());
            IAPUtil.QueryPurchasesSubsCallBackResult(list.size());
        }
    }

}
