// Stand-in for Google Play Billing (the billing service can't be reached here).
// Purchase: one paid purchase made through the in-memory store (see TestStore.setNextPurchasePaid).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

/**
 * Holds one purchase made through the in-memory store; every field is fixed at construction except
 * the acknowledged flag.
 */
public final class Purchase {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String productType; // the store's bookkeeping, not part of Play Billing's API
    private final String productId;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final boolean autoRenewing;
    boolean acknowledged; // set by BillingClient.acknowledgePurchase

    Purchase(String productType, String productId, String orderId, String purchaseToken,
             long purchaseTime, boolean autoRenewing) {
        this.productType = productType;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
    }

    @NonNull
    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    @Nullable
    public String getOrderId() {
        return orderId;
    }

    @PurchaseState
    public int getPurchaseState() {
        // Always PURCHASED in this stub, unlike Play Billing, which reports PENDING for a purchase
        // still awaiting payment.
        return PurchaseState.PURCHASED;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
