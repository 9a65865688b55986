// Stand-in for Google Play Billing (the billing service can't be reached here).
// Listener told the outcome of a billing flow; purchases is null when nothing was bought.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
