/*
 * Builds the JSON payloads for Unity in batches. Each kind of result has a static object and
 * array. A Json call creates them on first use, appends one entry and stores the array under that
 * kind's key. The matching CallBackResult call sends the object through IAPUACommunication and
 * nulls both, so the next batch starts empty. Because the state is static, all callers share one
 * open batch per kind. ConsumeProductCallBackResult builds and sends its single-entry payload at
 * once.
 */
package syvitor.sdk.iap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAPUtil {
    private static final String TAG = "IAPUtil";

    //查询商品详情
    static JSONObject detailsJO;
    static JSONArray detailsJA;
    /**
     * detailsCount is reset to zero whenever it reaches one, so every details flush sends the
     * current batch.
     */
    static int detailsCount = 0;
    //购买回调
    static JSONObject purchaseJO;
    static JSONArray purchaseJA;
    //查询掉单（内购）
    static JSONObject queryInAppJO;
    static JSONArray queryInAppJA;

    //查询掉单（订阅）
    static int subsCount = 0;
    /**
     * subsCount counts flush calls for one subscription result list and is compared against the
     * list size passed in.
     */
    static JSONObject querySubsJO;
    static JSONArray querySubsJA;

    public static void QueryProductDetailsJson(String productId, double priceValue, String priceCurrency, String priceCurrencyCode, String productType)
    {
        if(detailsJO == null)
        {
            detailsJO = new JSONObject();
        }
        if (detailsJA == null)
        {
            detailsJA = new JSONArray();
        }
        try{
            JSONObject detailsData = new JSONObject();
            // Entries with an empty product id are dropped, but the key is still set, so an empty
            // batch is sent as {"detailsInfo":[]}.
            if(!productId.equals("")){
                detailsData.put("productId", productId);
                detailsData.put("price", priceValue);
                detailsData.put("currencyPrice", priceCurrency);
                detailsData.put("currencyCode", priceCurrencyCode);
                detailsData.put("productType", productType);
                detailsJA.put(detailsData);
            }
            detailsJO.put("detailsInfo", detailsJA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void QueryProductDetailCallBackResult()
    {
        detailsCount++;
        // If no Json call has run since the last flush, detailsJO is null and nothing is sent.
        if(detailsCount == 1)
        {
            if (detailsJO != null) {
                IAPUACommunication.QueryProductDetailsCallBack(detailsJO.toString());
                detailsJO = null;
            }
            detailsCount = 0;
            if(detailsJA != null)
                detailsJA = null;
        }

    }

    public static void PurchaseCallBackJson(String productId, String orderId, int purchaseState, long purchaseTime, int responseCode, boolean isAutoRenewing, String purchaseToken)
    {
        if(purchaseJO == null)
        {
            purchaseJO = new JSONObject();
        }
        if (purchaseJA == null)
        {
            purchaseJA = new JSONArray();
        }
        try{
            JSONObject purchaseData = new JSONObject();
            // Same rule as for details: an empty product id adds no entry, but productInfo is
            // still set.
            if(!productId.equals("")){
                purchaseData.put("productId", productId);
                purchaseData.put("purchaseOrderId", orderId);
                purchaseData.put("purchaseState", purchaseState);
                purchaseData.put("purchaseTime", purchaseTime);
                purchaseData.put("responseCode", responseCode);
                // The text is looked up from the response code, not from purchaseState.
                purchaseData.put("responseDescribe", GetPurchaseStateDescribe(responseCode));
                purchaseData.put("isAutoRenewing", isAutoRenewing);
                purchaseData.put("purchaseToken", purchaseToken);
                purchaseJA.put(purchaseData);
            }
            purchaseJO.put("productInfo", purchaseJA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void PurchaseCallBackResult()
    {
        // Nothing is sent when no Json call has run since the last flush.
        if (purchaseJO != null) {
            IAPUACommunication.PurchaseCallBack(purchaseJO.toString());
            purchaseJO = null;
        }
        if(purchaseJA != null)
            purchaseJA = null;
    }

    public static void QueryPurchasesInAppJson(String productId, String orderId, String productType, long purchaseTime, String purchaseToken)
    {
        if(queryInAppJO == null)
        {
            queryInAppJO = new JSONObject();
        }
        if (queryInAppJA == null)
        {
            queryInAppJA = new JSONArray();
        }
        try{
            JSONObject queryInAppData = new JSONObject();
            // An empty product id adds no entry, but inAppInfo is still set, so Unity can receive
            // an empty array.
            if(!productId.equals("")){
                queryInAppData.put("productId", productId);
                queryInAppData.put("orderId", orderId);
                queryInAppData.put("productType", productType);
                queryInAppData.put("purchaseTime", purchaseTime);
                queryInAppData.put("purchaseToken", purchaseToken);
                queryInAppJA.put(queryInAppData);
            }
            queryInAppJO.put("inAppInfo", queryInAppJA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void QueryPurchasesInAppCallBackResult()
    {
        if (queryInAppJO != null) {
            IAPUACommunication.QueryPurchasesInAppCallBack(queryInAppJO.toString());
            queryInAppJO = null;
        }
        if(queryInAppJA != null)
            queryInAppJA = null;
    }

    public static void QueryPurchasesSubsJson(String productId, String orderId, long purchaseTime, boolean isValidSubs, boolean isSubsAutoRenewing, long serverTime, long startTime,
                                               long expiryTime, int subsPaymentState, String skuType, String purchaseToken)
    {
        if(querySubsJO == null)
        {
            querySubsJO = new JSONObject();
        }
        if (querySubsJA == null)
        {
            querySubsJA = new JSONArray();
        }
        // Unlike the other builders, every subscription entry is added, even with an empty product
        // id.
        try{
            JSONObject querySubsData = new JSONObject();
            querySubsData.put("productId", productId);
            querySubsData.put("orderId", orderId);
            querySubsData.put("purchaseTime", purchaseTime);
            querySubsData.put("isValidSubs", isValidSubs);
            querySubsData.put("isSubsAutoRenewing", isSubsAutoRenewing);
            querySubsData.put("serverTimeMillis", serverTime);
            querySubsData.put("startTimeMillis", startTime);
            querySubsData.put("expiryTimeMillis", expiryTime);
            querySubsData.put("subsPaymentState", subsPaymentState);
            querySubsData.put("skuType", skuType);
            querySubsData.put("purchaseToken", purchaseToken);
            querySubsJA.put(querySubsData);

            querySubsJO.put("subsInfo", querySubsJA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void QueryPurchasesSubsCallBackResult(int count)
    {
        subsCount++;
        // Sends only on the call where the counter equals count. With count 2, the first call
        // leaves subsCount at 1, and the second sends the batch and resets the counter to 0.
        if(count == subsCount) {
            if (querySubsJO != null) {
                IAPUACommunication.QueryPurchasesSubsCallBack(querySubsJO.toString());
                querySubsJO = null;
            }
            if(querySubsJA != null)
                querySubsJA = null;

            subsCount = 0;
        }
    }

    public static void ConsumeProductCallBackResult(String productId, String purchaseToken)
    {
        // Sent immediately with no batching; productId and token go out as given, including empty
        // strings.
        try{
            JSONObject consumeData = new JSONObject();
            consumeData.put("productId", productId);
            consumeData.put("purchaseToken", purchaseToken);
            IAPUACommunication.ConsumeProductCallBack(consumeData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String GetPurchaseStateDescribe(int state)
    {
        // Checks the code against each E_PurchaseResponse constant's getValue() in this order and
        // returns that constant's toString(). The first match wins, and an unmatched code returns
        // an empty string.
        if(state == E_PurchaseResponse.FEATURE_NOT_SUPPORTED.getValue())
            return E_PurchaseResponse.FEATURE_NOT_SUPPORTED.toString();
        if(state == E_PurchaseResponse.SERVICE_DISCONNECTED.getValue())
            return E_PurchaseResponse.SERVICE_DISCONNECTED.toString();
        if(state == E_PurchaseResponse.OK.getValue())
            return E_PurchaseResponse.OK.toString();
        if(state == E_PurchaseResponse.USER_CANCELED.getValue())
            return E_PurchaseResponse.USER_CANCELED.toString();
        if(state == E_PurchaseResponse.SERVICE_UNAVAILABLE.getValue())
            return E_PurchaseResponse.SERVICE_UNAVAILABLE.toString();
        if(state == E_PurchaseResponse.BILLING_UNAVAILABLE.getValue())
            return E_PurchaseResponse.BILLING_UNAVAILABLE.toString();
        if(state == E_PurchaseResponse.ITEM_UNAVAILABLE.getValue())
            return E_PurchaseResponse.ITEM_UNAVAILABLE.toString();
        if(state == E_PurchaseResponse.DEVELOPER_ERROR.getValue())
            return E_PurchaseResponse.DEVELOPER_ERROR.toString();
        if(state == E_PurchaseResponse.ERROR.getValue())
            return E_PurchaseResponse.ERROR.toString();
        if(state == E_PurchaseResponse.ITEM_ALREADY_OWNED.getValue())
            return E_PurchaseResponse.ITEM_ALREADY_OWNED.toString();
        if(state == E_PurchaseResponse.ITEM_NOT_OWNED.getValue())
            return E_PurchaseResponse.ITEM_NOT_OWNED.toString();
        return "";
    }
}
