// Stand-in for Google Play Billing (the billing service can't be reached here).
// Listener for BillingClient.startConnection; the stand-in always answers OK.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
