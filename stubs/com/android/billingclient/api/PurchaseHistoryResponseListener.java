// Stand-in for Google Play Billing (the billing service can't be reached here).
// Listener for BillingClient.queryPurchaseHistoryAsync: every purchase ever made of a type.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(@NonNull BillingResult billingResult,
                                   @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
