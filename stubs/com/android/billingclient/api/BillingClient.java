// Stand-in for Google Play Billing (the billing service can't be reached here).
// BillingClient: answers from the in-memory store in TestStore, synchronously on the caller's thread.
// The store knows only products added by TestStore.addProduct; a billing flow ends with the buyer
// backing out (USER_CANCELED) unless TestStore.setNextPurchasePaid(true) was called before it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class BillingClient {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        // The context is ignored here, while Play Billing's builder keeps it to bind to the Play
        // Store service.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        // onBillingServiceDisconnected is never called by this stub, whereas Play Billing binds to
        // the Play Store service and can report a failed setup or a later disconnect.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
                                         @NonNull ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = TestStore.products.get(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                found.add(details);
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** Answers the PurchasesUpdatedListener before returning. */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        // No purchase screen is shown; in Play Billing this method only opens that screen and the
        // listener is called later, once the buyer finishes.
        List<BillingFlowParams.ProductDetailsParams> list = params.productDetailsParamsList;
        ProductDetails asked = list.isEmpty() ? null : list.get(0).productDetails;
        ProductDetails known = asked == null ? null : TestStore.products.get(asked.getProductId());
        if (known == null || !known.getProductType().equals(asked.getProductType())) {
            BillingResult unavailable = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
            purchasesUpdatedListener.onPurchasesUpdated(unavailable, null);
            return unavailable;
        }
        if (!TestStore.nextPurchasePaid) {
            purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null);
            return result(BillingResponseCode.OK, "");
        }
        TestStore.nextPurchasePaid = false;
        String orderId = String.format(Locale.US, "GPA.0000-0000-0000-%05d", ++TestStore.orderCount);
        Purchase purchase = new Purchase(known.getProductType(), known.getProductId(), orderId,
                UUID.randomUUID().toString(), System.currentTimeMillis(),
                ProductType.SUBS.equals(known.getProductType()));
        TestStore.owned.put(purchase.getPurchaseToken(), purchase);
        TestStore.history.add(purchase);
        List<Purchase> purchases = new ArrayList<>(Collections.singletonList(purchase));
        purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        String token = params.purchaseToken;
        if (token != null && TestStore.owned.remove(token) != null) {
            listener.onConsumeResponse(result(BillingResponseCode.OK, ""), token);
        } else {
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."), token);
        }
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
                                    @NonNull AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = params.purchaseToken == null ? null : TestStore.owned.get(params.purchaseToken);
        if (purchase == null) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."));
        } else if (purchase.acknowledged) {
            listener.onAcknowledgePurchaseResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, "Purchase is already acknowledged."));
        } else {
            purchase.acknowledged = true;
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        }
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : TestStore.owned.values()) {
            if (purchase.productType.equals(params.productType)) {
                found.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchaseHistoryAsync(@NonNull QueryPurchaseHistoryParams params,
                                          @NonNull PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : TestStore.history) {
            if (purchase.productType.equals(params.productType)) {
                records.add(new PurchaseHistoryRecord(purchase));
            }
        }
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
