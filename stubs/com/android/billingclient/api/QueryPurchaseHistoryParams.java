// Stand-in for Google Play Billing (the billing service can't be reached here).
// QueryPurchaseHistoryParams: the product type whose purchase history is asked for.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class QueryPurchaseHistoryParams {
    final String productType;

    private QueryPurchaseHistoryParams(String productType) {
        this.productType = productType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        @NonNull
        public Builder setProductType(@NonNull @BillingClient.ProductType String productType) {
            this.productType = productType;
            return this;
        }

        @NonNull
        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
