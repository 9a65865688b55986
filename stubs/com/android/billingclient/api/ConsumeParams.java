// Stand-in for Google Play Billing (the billing service can't be reached here).
// ConsumeParams: the purchase token to consume.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
