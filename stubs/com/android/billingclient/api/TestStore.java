// Stand-in for Google Play Billing (the billing service can't be reached here).
// TestStore: test hooks and the in-memory state of the stand-in store, kept for the app's run.
// Only tests call it; nothing in the app does. Not thread-safe: everything runs on the caller's thread.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TestStore {
    /** Known products by product id. */
    static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    /** Owned (not consumed) purchases by purchase token. */
    static final Map<String, Purchase> owned = new LinkedHashMap<>();
    /** Every purchase ever made, oldest first. */
    static final List<Purchase> history = new ArrayList<>();
    /** Whether the next billing flow for a known product ends paid. */
    static boolean nextPurchasePaid;
    /** Counter for fresh order ids; not reset, so ids stay unique for the whole run. */
    static int orderCount;

    private TestStore() {
    }

    /** Makes a product known to the store (replaces one with the same id). */
    public static void addProduct(String productId, String productType, long priceAmountMicros,
                                  String priceCurrencyCode, String formattedPrice) {
        products.put(productId,
                new ProductDetails(productId, productType, priceAmountMicros, priceCurrencyCode, formattedPrice));
    }

    /** If true, the next billing flow for a known product is paid (once); otherwise the buyer backs out. */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    /** Forgets all products, purchases and the paid flag. */
    public static void reset() {
        products.clear();
        owned.clear();
        history.clear();
        nextPurchasePaid = false;
    }
}
