// Stand-in for Google Play Billing (the billing service can't be reached here).
// PurchaseHistoryRecord: the record of a purchase ever made, as queryPurchaseHistoryAsync reports it.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final List<String> products;
    private final long purchaseTime;
    private final String purchaseToken;

    PurchaseHistoryRecord(Purchase purchase) {
        this.products = purchase.getProducts();
        this.purchaseTime = purchase.getPurchaseTime();
        this.purchaseToken = purchase.getPurchaseToken();
    }

    @NonNull
    public List<String> getProducts() {
        return products;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }
}
