// Stand-in for Google Play Billing (the billing service can't be reached here).
// Listener for BillingClient.consumeAsync; hands back the purchase token that was asked about.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
