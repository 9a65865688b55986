/*
 * Declares the callback interfaces through which the billing helper reports asynchronous results:
 * connection setup, product-detail lookups, the purchase flow, consuming or acknowledging
 * purchases, owned purchases and purchase history. Most of them split an outcome into success, a
 * failure that carries the billing response code, and an error case that carries no code.
 */
package syvitor.sdk.iap;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public class GoogleBillingListener {

    public interface StartSetupListener {
        void onSetupSuccess();
        void onSetupFail(int code);
        void onSetupError();
    }

    public interface QueryProductDetailsListener {
        void onQuerySuccess(String productType, List<ProductDetails> skuDetailsList);
        void onQueryFail(String productType, int responseCode, String debugMessage);
        void onQueryError();
    }

    public interface PurchaseListener {
        void onPurchaseCompleted(int responseCode, List<Purchase> purchases);
        void onPurchasePending(int responseCode, List<Purchase> purchases);
        void onPurchaseCanceled();
        void onPurchaseFailed(int code);
        void onPurchaseError();
    }

    /**
     * Receives both outcomes: consuming an in-app purchase and acknowledging any other purchase,
     * since the helper reports acknowledgements through these same methods.
     */
    public interface ConsumeProductListener {
        void onConsumeSuccess(String purchaseToken);
        void onConsumeFail(int responseCode,String purchaseToken);
        void onConsumeError();
    }

    public interface QueryPurchase {
        void onQueryPurchasesSuccess(String productType, List<Purchase> purchases);
        void onQueryPurchaseFail(String productType, int responseCode);
    }

    public interface QueryPurchaseHistory {
        void onQueryPurchasesHistorySuccess(String productType, List<PurchaseHistoryRecord> purchasesHistoryList);
        void onQueryPurchasesHistoryFail(int responseCode);
    }
}
