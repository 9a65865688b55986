/*
 * Wraps one shared BillingClient in a singleton that is set up by chained setters and then started
 * by build(activity), which creates the client and at once begins connecting. Callers must set the
 * product ID arrays and every listener before build, because setup results, purchase updates and
 * query answers are all sent to the listener fields without null checks. Queries, purchases and
 * consumption use billingClient directly, so they depend on build having been called with a
 * non-null activity. When the purchase listener sees a completed purchase, it consumes products
 * listed in inAppSkuArr and acknowledges all others, and both paths report through the consume
 * listener.
 */
package syvitor.sdk.iap;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvitor.sdk.iap.GoogleBillingListener.ConsumeProductListener;
import syvitor.sdk.iap.GoogleBillingListener.PurchaseListener;
import syvitor.sdk.iap.GoogleBillingListener.QueryProductDetailsListener;
import syvitor.sdk.iap.GoogleBillingListener.QueryPurchase;
import syvitor.sdk.iap.GoogleBillingListener.QueryPurchaseHistory;
import syvitor.sdk.iap.GoogleBillingListener.StartSetupListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class GoogleBillingUtil {
    /**
     * The JVM creates the instance once, when the holder class is first loaded on the first
     * getInstance call, so no locking is needed here.
     */
    private static class GoogleBillingUtilHolder{
        private static final GoogleBillingUtil instance = new GoogleBillingUtil();
    }

    public static GoogleBillingUtil getInstance() {
        return GoogleBillingUtilHolder.instance;
    }

    /**
     * Used both to build the client and as the window that launchBillingFlow opens from; it stays
     * null until build is called.
     */
    private Activity activity;

    private BillingClient billingClient;

    /**
     * Product IDs treated as consumable: they drive the in-app detail queries and decide consume
     * versus acknowledge, so the array must be set before any completed purchase arrives or before
     * QueryInAppDetailsAsync runs.
     */
    private String[] inAppSkuArr;
    /**
     * Read only by QuerySubsDetailsAsync.
     */
    private String[] subsSkuArr;
    private StartSetupListener startSetupListener;
    private QueryProductDetailsListener queryProductDetailsListener;
    private PurchaseListener purchaseListener;
    private ConsumeProductListener consumeProductListener;
    private QueryPurchase queryPurchase;
    private QueryPurchaseHistory queryPurchaseHistory;

    public GoogleBillingUtil setInAppSkuArr(String[] inAppSkuArr) {
        this.inAppSkuArr = inAppSkuArr;
        return this;
    }

    public GoogleBillingUtil setSubsSkuArr(String[] subsSkuArr) {
        this.subsSkuArr = subsSkuArr;
        return this;
    }

    /**
     * Call last, after the arrays and listeners are set. With a null activity, no client is
     * created and no setup callback fires.
     */
    public GoogleBillingUtil build(Activity activity) {
        this.activity = activity;
        CreateBillingClient();
        return this;
    }

    /**
     * Must be set before build, because the connection attempt that build starts reports through
     * this listener.
     */
    public GoogleBillingUtil setStartSetupListener(@NonNull StartSetupListener setupListener) {
        this.startSetupListener = setupListener;
        return this;
    }

    public GoogleBillingUtil setQueryProductDetailsListener(@NonNull QueryProductDetailsListener queryDetailsListener) {
        this.queryProductDetailsListener = queryDetailsListener;
        return this;
    }

    public GoogleBillingUtil setPurchaseListener(@NonNull PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
        return this;
    }

    public GoogleBillingUtil setConsumeListener(@NonNull ConsumeProductListener consumeProductListener) {
        this.consumeProductListener = consumeProductListener;
        return this;
    }

    public GoogleBillingUtil setQueryPurchase(@NonNull QueryPurchase queryPurchase) {
        this.queryPurchase = queryPurchase;
        return this;
    }

    public GoogleBillingUtil setQueryPurchaseHistory(@NonNull QueryPurchaseHistory queryPurchaseHistory) {
        this.queryPurchaseHistory = queryPurchaseHistory;
        return this;
    }

    /**
     * Registers the purchase-update listener and enables pending purchases before building the
     * client, then connects right away so setup results follow every build.
     */
    private void CreateBillingClient() {
        if (activity == null) {
            return;
        }
        billingClient = BillingClient
                .newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
                        // A null list is reported as onPurchaseError whatever the response code,
                        // so the cancel and fail branches below run only when a non-null list
                        // arrives.
                        if (purchases == null) {
                            purchaseListener.onPurchaseError();
                            return;
                        }
                        // Callbacks fire once per purchase, and each call gets the whole list: an
                        // update with two purchased items gives two onPurchaseCompleted calls
                        // carrying the same two-item list.
                        for (Purchase purchase : purchases) {
                            // Purchases in any state other than PURCHASED or PENDING produce no
                            // callback.
                            switch (purchase.getPurchaseState()) {
                                case Purchase.PurchaseState.PURCHASED:
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        purchaseListener.onPurchaseCompleted(BillingClient.BillingResponseCode.OK, purchases);
                                        // Each product in the purchase is checked separately, so a
                                        // purchase holding two products is consumed or
                                        // acknowledged twice, once per product.
                                        for (String sku : purchase.getProducts()) {
                                            // In-app products are consumed, all others acknowledged
                                            boolean isInApp = false;
                                            // Uses an exact, case-sensitive match against the
                                            // configured IDs; a product that is not listed falls
                                            // through to acknowledgement.
                                            for (String inappsku : inAppSkuArr) {
                                                if (inappsku.equals(sku)) {
                                                    isInApp = true;
                                                    break;
                                                }
                                            }
                                            if (isInApp) {
                                                ConsumeProduct(purchase.getPurchaseToken());
                                            } else {
                                                AcknowledgePurchase(purchase);
                                            }
                                        }
                                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                                        purchaseListener.onPurchaseCanceled();
                                    } else {
                                        purchaseListener.onPurchaseFailed(billingResult.getResponseCode());
                                    }
                                    break;
                                case Purchase.PurchaseState.PENDING:
                                    purchaseListener.onPurchasePending(billingResult.getResponseCode(), purchases);
                                    break;
                            }
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        StartConnection();
    }

    /**
     * Sends the setup outcome to startSetupListener. A later disconnect also calls onSetupError,
     * and nothing here reconnects; calling build again creates a fresh client and connects it.
     */
    private void StartConnection() {
        if (this.billingClient == null) {
            startSetupListener.onSetupError();
            return;
        }
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    startSetupListener.onSetupSuccess();
                } else {
                    startSetupListener.onSetupFail(billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                startSetupListener.onSetupError();
            }
        });
    }

    /**
     * Sends one detail query per ID, each with its own callback, so three configured IDs yield
     * three separate success or fail reports tagged INAPP.
     */
    public void QueryInAppDetailsAsync() {
        for (String id : inAppSkuArr) {
            QueryProductDetailsCallBackResult(ProductDetailsParams(id, BillingClient.ProductType.INAPP),BillingClient.ProductType.INAPP);
        }
    }

    /**
     * Same pattern as the in-app query, tagged SUBS and driven by subsSkuArr.
     */
    public void QuerySubsDetailsAsync() {
        for (String id : subsSkuArr) {
            QueryProductDetailsCallBackResult(ProductDetailsParams(id, BillingClient.ProductType.SUBS),BillingClient.ProductType.SUBS);
        }
    }

    /**
     * Wraps one product ID and type in the single-element product list that the query parameters
     * require.
     */
    private QueryProductDetailsParams ProductDetailsParams(String id, @BillingClient.ProductType String productType) {
        ImmutableList<QueryProductDetailsParams.Product> productList =
                ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(id)
                                .setProductType(productType)
                                .build()
                );
        QueryProductDetailsParams params =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        return params;
    }

    private void QueryProductDetailsCallBackResult(QueryProductDetailsParams params,String productType) {
        if (params == null) {
            queryProductDetailsListener.onQueryError();
            return;
        }
        // On failure, the library's debug message is passed along with the code so the caller can
        // log why the lookup failed.
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetailsListener.onQuerySuccess(productType, productDetailsList);
                } else {
                    queryProductDetailsListener.onQueryFail(productType, billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Looks up the product first because a billing flow needs ProductDetails and not just an ID.
     * Only a failed lookup is reported here. The result of the flow itself arrives later through
     * the purchase-update listener set up in CreateBillingClient.
     */
    public void Purchase(String productId, @BillingClient.ProductType String productType) {
        billingClient.queryProductDetailsAsync(ProductDetailsParams(productId, productType), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Launches one billing flow for each returned detail; a query for one ID
                    // normally returns at most one.
                    for (ProductDetails productDetails : productDetailsList) {
                        ImmutableList productDetailsParamsList =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .setOfferToken("")
                                                // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                                // for a list of offers that are available to the user
                                                .build()
                                );
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        // Launch the billing flow
                        billingClient.launchBillingFlow(activity, billingFlowParams);
                    }
                } else {
                    purchaseListener.onPurchaseFailed(billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Runs automatically for configured in-app purchases and can also be called directly. A null
     * token is reported as onConsumeError without calling the library.
     */
    public void ConsumeProduct(String purchaseToken) {
        if (purchaseToken == null) {
            consumeProductListener.onConsumeError();
            return;
        }

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String token) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Reports the token the caller passed in, not the one the library returns, so
                    // callers can match the result to their request.
                    consumeProductListener.onConsumeSuccess(purchaseToken);
                } else {
                    consumeProductListener.onConsumeFail(billingResult.getResponseCode(), purchaseToken);
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Does nothing and reports nothing unless the purchase is PURCHASED and not yet acknowledged.
     * An already acknowledged purchase therefore produces no consume callback.
     */
    private void AcknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Acknowledgement reuses the consume callbacks, so one listener sees
                            // the outcome of every completed purchase.
                            consumeProductListener.onConsumeSuccess(purchase.getPurchaseToken());
                        } else {
                            consumeProductListener.onConsumeFail(billingResult.getResponseCode(), purchase.getPurchaseToken());
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the library for purchases the user currently owns of the given type and hands the list
     * unchanged to queryPurchase, tagged with that type.
     */
    private void QueryPurchaseCallBackResult(String productType) {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build();

        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchase.onQueryPurchasesSuccess(productType, list);
                } else {
                    queryPurchase.onQueryPurchaseFail(productType, billingResult.getResponseCode());
                }
            }
        };
        billingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener);
    }

    /**
     * The in-app and subscription variants differ only in the product type they pass.
     */
    public void QueryPurchasesInAppAsync() {
        QueryPurchaseCallBackResult(BillingClient.ProductType.INAPP);
    }

    public void QueryPurchasesSubsAsync() {
        QueryPurchaseCallBackResult(BillingClient.ProductType.SUBS);
    }

    /**
     * Both outcomes go to queryPurchaseHistory. On success the list is passed as is, though the
     * library marks it nullable. Unlike the other queries, the failure callback omits the product
     * type.
     */
    public void QueryPurchaseHistoryAsync(@BillingClient.ProductType String productType) {
        QueryPurchaseHistoryParams queryPurchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(productType)
                        .build();

        PurchaseHistoryResponseListener purchaseHistoryResponseListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseHistory.onQueryPurchasesHistorySuccess(productType, list);
                } else {
                    queryPurchaseHistory.onQueryPurchasesHistoryFail(billingResult.getResponseCode());
                }
            }
        };
        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, purchaseHistoryResponseListener);
    }
}
