// Stand-in for Google Play Billing (the billing service can't be reached here).
// Listener for BillingClient.queryPurchasesAsync: the purchases currently owned.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
