/*
 * Robolectric tests that drive IAPManager against the in-memory billing stub and read the JSON
 * answers the game received, looked up by callback name through Game.Received. Each test launches
 * the game and initialises the IAP SDK, and the @After step resets TestStore so products, owned
 * purchases and the paid flag do not carry over. Answers are read straight after each call, which
 * relies on the stub billing client answering before its methods return.
 */
package syvitor.sdk.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.TestStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sniper.pk.gun.shooting.online.free.android.Game;

@RunWith(RobolectricTestRunner.class)
public class IAPManagerTest {

    private static final String INAPP = "YOUR_INAPP_PRODUCT_ID";
    private static final String SUBS = "YOUR_SUBS_PRODUCT_ID";

    @Before
    public void launch() {
        Game.Launch();
        IAPManager.Instance.InitIAPSDK();
    }

    @After
    public void resetStore() {
        TestStore.reset();
    }

    /**
     * Takes the most recent answer for the callback, failing with the callback name when none
     * arrived.
     */
    private static JSONObject last(String method) throws Exception {
        List<String> texts = Game.Received(method);
        assertFalse(method + " not received", texts.isEmpty());
        return new JSONObject(texts.get(texts.size() - 1));
    }

    /** Checks o's fields: key, value, key, value, ... */
    private static void assertFields(JSONObject o, Object... kv) throws Exception {
        // Arguments pair up by index, so an odd count throws ArrayIndexOutOfBoundsException. Both
        // sides go through String.valueOf, so a double 1.99, a boolean true or an int 0 compare
        // equal to the JSON value's text.
        for (int i = 0; i < kv.length; i += 2) {
            assertEquals((String) kv[i], String.valueOf(kv[i + 1]), String.valueOf(o.get((String) kv[i])));
        }
    }

    private static JSONObject details() throws Exception {
        // Only the first entry of the latest answer is checked.
        return last("QueryProductDetailsCallBack").getJSONArray("detailsInfo").getJSONObject(0);
    }

    private static JSONObject purchase() throws Exception {
        return last("PurchaseCallBack").getJSONArray("productInfo").getJSONObject(0);
    }

    /** Items under key in every answer to method (0 if none came). */
    private static int entries(String method, String key) throws Exception {
        int n = 0;
        for (String text : Game.Received(method)) {
            JSONArray a = new JSONObject(text).optJSONArray(key);
            n += a == null ? 0 : a.length();
        }
        return n;
    }

    @Test
    public void detailsAndPaidInAppPurchaseReachTheGame() throws Exception {
        // 1,990,000 micros becomes price 1.99 below, so IAPManager must divide micros by
        // 1,000,000.
        TestStore.addProduct(INAPP, "inapp", 1_990_000L, "USD", "$1.99");
        IAPManager.Instance.QueryProductDetailsAsync("inapp");
        assertFields(details(), "productId", INAPP, "price", 1.99, "currencyPrice", "$1.99",
                "currencyCode", "USD", "productType", "inapp");

        // The stub clears the paid flag after one paid flow, so it must be set before each
        // purchase meant to succeed.
        TestStore.setNextPurchasePaid(true);
        IAPManager.Instance.Purchase(INAPP, "inapp");
        assertFields(purchase(), "productId", INAPP, "responseCode", 0, "responseDescribe", "OK");

        // An in-app purchase is consumed on completion, so it is no longer owned.
        IAPManager.Instance.QueryPurchasesInAppAsync();
        assertEquals(0, last("QueryPurchasesInAppCallBack").getJSONArray("inAppInfo").length());
    }

    @Test
    public void unpaidPurchaseMakesNoPurchaseAndAnswersError() throws Exception {
        TestStore.addProduct(SUBS, "subs", 4_990_000L, "USD", "$4.99");
        // With no paid flag the stub reports USER_CANCELED; the game must still get exactly one
        // answer, with an empty productInfo.
        IAPManager.Instance.Purchase(SUBS, "subs");
        assertEquals(1, Game.Received("PurchaseCallBack").size());
        assertEquals(0, last("PurchaseCallBack").getJSONArray("productInfo").length());
        IAPManager.Instance.QueryPurchasesSubsAsync();
        assertEquals(0, entries("QueryPurchasesSubsCallBack", "subsInfo"));

        // After a paid purchase, an unpaid one answers with the error code.
        TestStore.setNextPurchasePaid(true);
        IAPManager.Instance.Purchase(SUBS, "subs");
        // The first call used up the paid flag, so this second call is the unpaid one whose answer
        // is checked.
        IAPManager.Instance.Purchase(SUBS, "subs");
        assertFields(purchase(), "responseCode", -1, "responseDescribe", "SERVICE_DISCONNECTED");
        IAPManager.Instance.QueryPurchasesSubsAsync();
        // entries counts every subs answer in the test: 0 from the earlier query plus 1 owned
        // subscription now.
        assertEquals(1, entries("QueryPurchasesSubsCallBack", "subsInfo"));
    }

    @Test
    public void detailsStillReachTheGameAfterAnUnknownProduct() throws Exception {
        IAPManager.Instance.QueryProductDetailsAsync("inapp");
        // No product has been added yet, so the store finds nothing and the answer has no details.
        assertEquals(0, entries("QueryProductDetailsCallBack", "detailsInfo"));

        TestStore.addProduct(INAPP, "inapp", 990_000L, "USD", "$0.99");
        TestStore.addProduct(SUBS, "subs", 4_990_000L, "EUR", "€4.99");
        // The stub matches on both id and type, so querying "inapp" returns only the in-app
        // product even though a subscription is also known.
        IAPManager.Instance.QueryProductDetailsAsync("inapp");
        assertFields(details(), "productId", INAPP);
        IAPManager.Instance.QueryProductDetailsAsync("subs");
        // 4,990,000 micros in EUR becomes price 4.99 with the formatted "€4.99" passed through
        // unchanged.
        assertFields(details(), "productId", SUBS, "price", 4.99, "currencyPrice", "€4.99",
                "currencyCode", "EUR", "productType", "subs");
    }

    @Test
    public void ownedSubscriptionReachesQuerySubsCallBack() throws Exception {
        TestStore.addProduct(SUBS, "subs", 4_990_000L, "USD", "$4.99");
        TestStore.setNextPurchasePaid(true);
        IAPManager.Instance.Purchase(SUBS, "subs");
        JSONObject p = purchase();

        IAPManager.Instance.QueryPurchasesSubsAsync();
        JSONArray subs = last("QueryPurchasesSubsCallBack").getJSONArray("subsInfo");
        assertEquals(1, subs.length());
        // The order id and token in the subscription query must be the same ones the purchase
        // answer carried.
        assertFields(subs.getJSONObject(0), "productId", SUBS, "orderId", p.getString("purchaseOrderId"),
                "isValidSubs", true, "isSubsAutoRenewing", true, "skuType", "subs",
                "purchaseToken", p.getString("purchaseToken"));
    }

    @Test
    public void consumeAnswersWithOwnedTokenOrAtOnceWithLastIds() throws Exception {
        // With nothing owned and nothing consumed yet, the answer carries empty product id and
        // token rather than the given "t".
        IAPManager.Instance.ConsumeAsync("", "t");
        assertFields(last("ConsumeProductCallBack"), "productId", "", "purchaseToken", "");

        TestStore.addProduct(SUBS, "subs", 4_990_000L, "USD", "$4.99");
        TestStore.setNextPurchasePaid(true);
        IAPManager.Instance.Purchase(SUBS, "subs");
        String token = purchase().getString("purchaseToken");
        // Consuming removes the token from the stub's owned purchases, so the following subs query
        // finds none.
        IAPManager.Instance.ConsumeAsync(SUBS, token);
        assertFields(last("ConsumeProductCallBack"), "productId", SUBS, "purchaseToken", token);
        IAPManager.Instance.QueryPurchasesSubsAsync();
        assertEquals(0, entries("QueryPurchasesSubsCallBack", "subsInfo"));

        // An empty token gets an immediate third answer that repeats the last consumed ids (SUBS
        // and its token), not INAPP.
        IAPManager.Instance.ConsumeAsync(INAPP, "");
        assertEquals(3, Game.Received("ConsumeProductCallBack").size());
        assertFields(last("ConsumeProductCallBack"), "productId", SUBS, "purchaseToken", token);
    }

    @Test
    public void purchaseStateDescribeNamesEachBillingCode() {
        String[] names = {"FEATURE_NOT_SUPPORTED", "SERVICE_DISCONNECTED", "OK", "USER_CANCELED",
                "SERVICE_UNAVAILABLE", "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE", "DEVELOPER_ERROR", "ERROR",
                "ITEM_ALREADY_OWNED", "ITEM_NOT_OWNED"};
        for (int code = -2; code <= 8; code++) {
            // Codes map by index code + 2, e.g. 0 gives names[2] "OK" and -2 gives names[0]; an
            // unlisted code such as 99 gives "".
            assertEquals(names[code + 2], IAPUtil.GetPurchaseStateDescribe(code));
        }
        assertEquals("", IAPUtil.GetPurchaseStateDescribe(99));
    }
}
