/*
 * Wraps the Play Billing client for subscription purchases. The client is created and connected
 * lazily; each public call goes through whenConnected before it touches the store. queryProducts
 * caches the returned details in mProducts. purchase and upgrade look products up only in that
 * cache, so the product must have been queried first. A launched flow parks its callback in
 * mPendingPurchase until onPurchasesUpdated takes it. release ends the connection; the next call
 * builds a new client.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.belrozo.videobox.billing.PriceFormatter;

/**
 * The store (Play Billing) for the app's subscriptions: product details and prices, a new
 * purchase, and the switch of a running subscription to another plan. The purchase is bound to
 * the account by the server's obfuscated account id; the server learns of it from the store.
 * Without the store (no Play services, as on a test host) every call fails, so nothing is
 * purchased.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";

    @NonNull
    private final Context mContext;
    @Nullable
    private BillingClient mClient;
    /**
     * Callback of the purchase flow now open. Only one is kept, so a second launch replaces the
     * first, and the first never hears a result.
     */
    @Nullable
    private PurchaseCallback mPendingPurchase;
    /**
     * Details from the last successful query, replaced as a whole. Both the writer and findProduct
     * lock on the list itself.
     */
    @NonNull
    private final List<ProductDetails> mProducts = new ArrayList<>();

    public BillingHelper(@NonNull Context context) {
        // Uses the application context so the client outlives no activity; falls back to the given
        // context when that is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    private BillingClient client() {
        if (mClient == null) {
            // Built once and reused until release. Every purchase update from the store goes to
            // onPurchasesUpdated, whichever flow started it.
            mClient = BillingClient.newBuilder(mContext)
                    .setListener(this::onPurchasesUpdated)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        return mClient;
    }

    /** Runs {@code ready} once the store is connected, else tells {@code failed} why not. */
    private void whenConnected(@NonNull Runnable ready, @NonNull ErrorSink failed) {
        BillingClient client = client();
        // When already connected, ready runs at once on the caller's thread; otherwise it runs in
        // the store's setup callback.
        if (client.isReady()) {
            ready.run();
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    ready.run();
                } else {
                    failed.onError("billing unavailable: " + result.getResponseCode() + " " + result.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged. isReady is then false, so the next whenConnected starts a
                // connection again on the same client.
                Logger2.warn(TAG, "billing service disconnected");
            }
        });
    }

    private interface ErrorSink {
        void onError(@NonNull String message);
    }

    /** The store's details of the subscription products. */
    public void queryProducts(@Nullable Activity activity, @NonNull List<String> productIds,
            @NonNull ProductCallback callback) {
        // An empty list fails at once, without connecting to the store.
        if (productIds.isEmpty()) {
            callback.onError("no products");
            return;
        }
        whenConnected(() -> {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String id : productIds) {
                products.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id).setProductType(BillingClient.ProductType.SUBS).build());
            }
            client().queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                    (result, details) -> {
                        // A null answer counts as an empty list, so both a failure code and an
                        // empty result reach onError with the response code.
                        List<ProductDetails> list = details == null ? Collections.emptyList() : details.getProductDetailsList();
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                            callback.onError("no product details: " + result.getResponseCode());
                            return;
                        }
                        // The cache is replaced only after a good answer; a failed query keeps the
                        // earlier details.
                        synchronized (mProducts) {
                            mProducts.clear();
                            mProducts.addAll(list);
                        }
                        callback.onProductsLoaded(list);
                    });
        }, callback::onError);
    }

    /** Buys a subscription for the account. */
    public void purchase(@NonNull Activity activity, @NonNull String productId, @NonNull String accountId,
            @NonNull PurchaseCallback callback) {
        launch(activity, productId, accountId, null, callback);
    }

    /** Moves the running subscription (its purchase token) to another plan. */
    public void upgrade(@NonNull Activity activity, @NonNull String productId, @NonNull String accountId,
            @NonNull String oldPurchaseToken, @NonNull PurchaseCallback callback) {
        launch(activity, productId, accountId, oldPurchaseToken, callback);
    }

    private void launch(@NonNull Activity activity, @NonNull String productId, @NonNull String accountId,
            @Nullable String oldPurchaseToken, @NonNull PurchaseCallback callback) {
        // Only cached details are used; a product never loaded by queryProducts fails with
        // "unknown product" without contacting the store.
        ProductDetails details = findProduct(productId);
        if (details == null) {
            callback.onFailure("unknown product " + productId);
            return;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            callback.onFailure("no offer for " + productId);
            return;
        }
        whenConnected(() -> {
            // The offer token of the first offer in the store's list is used, the same offer whose
            // phases the price getters read.
            BillingFlowParams.Builder params = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(accountId)
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .setOfferToken(offers.get(0).getOfferToken())
                                    .build()));
            // With an old token the flow becomes a plan switch. CHARGE_PRORATED_PRICE charges the
            // price difference for the rest of the current period now and keeps the renewal date.
            if (oldPurchaseToken != null) {
                params.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken)
                        .setSubscriptionReplacementMode(
                                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE)
                        .build());
            }
            // Set before launchBillingFlow so onPurchasesUpdated finds it. It is cleared when the
            // launch fails, so no later update reaches a callback that already heard onFailure.
            mPendingPurchase = callback;
            BillingResult result = client().launchBillingFlow(activity, params.build());
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                mPendingPurchase = null;
                callback.onFailure("purchase not started: " + result.getResponseCode());
            }
        }, callback::onFailure);
    }

    private void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        // Taking and clearing the callback means each launch reports at most one result. Updates
        // arriving with no flow open are dropped.
        PurchaseCallback callback = mPendingPurchase;
        mPendingPurchase = null;
        if (callback == null) {
            return;
        }
        int code = result.getResponseCode();
        // OK with a null or empty purchase list counts as a failure, not a success.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            callback.onSuccess();
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            callback.onCancel();
        } else {
            callback.onFailure("purchase failed: " + code + " " + result.getDebugMessage());
        }
    }

    @Nullable
    private ProductDetails findProduct(@NonNull String productId) {
        synchronized (mProducts) {
            for (ProductDetails details : mProducts) {
                if (productId.equals(details.getProductId())) {
                    return details;
                }
            }
        }
        return null;
    }

    @Nullable
    private static ProductDetails.PricingPhase basePhase(@NonNull ProductDetails details) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        // Only the first offer's phases are read, so prices match the offer launch buys.
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        // The last phase is the regular price (a free trial, if any, comes first).
        return phases.isEmpty() ? null : phases.get(phases.size() - 1);
    }

    /** The regular price as a number (e.g. 149.9 for "$149.90"); 0 when the store gave none. */
    public float getPriceValue(@NonNull ProductDetails details) {
        ProductDetails.PricingPhase phase = basePhase(details);
        // The store gives micro-units, e.g. 149900000 / 1,000,000 = 149.9.
        return phase == null ? 0f : phase.getPriceAmountMicros() / 1_000_000f;
    }

    /** The store's formatted regular price, e.g. "$149.90". */
    @NonNull
    public String getFormattedPrice(@NonNull ProductDetails details) {
        ProductDetails.PricingPhase phase = basePhase(details);
        return phase == null ? "" : phase.getFormattedPrice();
    }

    /** The currency code of the regular price, e.g. "USD". */
    @NonNull
    public String getCurrencyCode(@NonNull ProductDetails details) {
        ProductDetails.PricingPhase phase = basePhase(details);
        return phase == null ? "" : phase.getPriceCurrencyCode();
    }

    /** Days of free trial the offer starts with; 0 without one. */
    public int getFreeTrialDays(@NonNull ProductDetails details) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return 0;
        }
        for (ProductDetails.PricingPhase phase : offers.get(0).getPricingPhases().getPricingPhaseList()) {
            // The first zero-priced phase is taken as the trial. For example, if parsePeriodDays
            // gives 7 and the cycle count is 2, the trial is 14 days; a count of 0 is counted as
            // one cycle.
            if (phase.getPriceAmountMicros() == 0) {
                return PriceFormatter.parsePeriodDays(phase.getBillingPeriod()) * Math.max(1, phase.getBillingCycleCount());
            }
        }
        return 0;
    }

    public void release() {
        // Dropping the callback first means a result arriving after release reaches no screen.
        mPendingPurchase = null;
        if (mClient != null) {
            mClient.endConnection();
            mClient = null;
        }
    }
}
