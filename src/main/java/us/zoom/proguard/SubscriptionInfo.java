/*
 * Keeps the subscription details that the settings screens read, and lets callers replace each one
 * after construction. The constructor fills five fields: the two cancel links, the account id, the
 * billing cycle and the purchase token. The two H5 links are not constructor arguments and change
 * only through their setters. Every getter returns its stored field unchanged, except the purchase
 * token getter.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The purchased subscription as the settings screens need it (links, account, cycle, store token). */
public class SubscriptionInfo {
    @NonNull
    private String mHowToCancelUrl;
    @NonNull
    private String mResubscribeUrl;
    @NonNull
    private String mAccountId;
    /** Months per billing period: 1 monthly, 12 yearly, 0 unknown. */
    private int mBillingCycle;
    @Nullable
    private String mPurchaseToken;
    @NonNull
    private String mCancelH5Url = "";
    @NonNull
    private String mPurchaseH5Url = "";

    public SubscriptionInfo(@Nullable String howToCancelUrl, @Nullable String resubscribeUrl, @Nullable String accountId,
            int billingCycle, @Nullable String purchaseToken) {
        mHowToCancelUrl = StringUtils.safeString(howToCancelUrl);
        mResubscribeUrl = StringUtils.safeString(resubscribeUrl);
        mAccountId = StringUtils.safeString(accountId);
        mBillingCycle = billingCycle;
        mPurchaseToken = purchaseToken;
    }

    @NonNull
    public String getHowToCancelUrl() {
        return mHowToCancelUrl;
    }

    public void setHowToCancelUrl(@Nullable String url) {
        mHowToCancelUrl = StringUtils.safeString(url);
    }

    @NonNull
    public String getResubscribeUrl() {
        return mResubscribeUrl;
    }

    public void setResubscribeUrl(@Nullable String url) {
        mResubscribeUrl = StringUtils.safeString(url);
    }

    @NonNull
    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(@Nullable String accountId) {
        mAccountId = StringUtils.safeString(accountId);
    }

    public int getBillingCycle() {
        return mBillingCycle;
    }

    public void setBillingCycle(int billingCycle) {
        mBillingCycle = billingCycle;
    }

    /** The store's token of the purchase; null until the server reported one. */
    @Nullable
    public String getPurchaseToken() {
        // A token that StringUtils.isEmpty reports as empty is returned as null, so callers need
        // only a null check to know whether a token exists.
        return StringUtils.isEmpty(mPurchaseToken) ? null : mPurchaseToken;
    }

    public void setPurchaseToken(@Nullable String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    @NonNull
    public String getCancelH5Url() {
        return mCancelH5Url;
    }

    public void setCancelH5Url(@Nullable String url) {
        mCancelH5Url = StringUtils.safeString(url);
    }

    @NonNull
    public String getPurchaseH5Url() {
        return mPurchaseH5Url;
    }

    public void setPurchaseH5Url(@Nullable String url) {
        mPurchaseH5Url = StringUtils.safeString(url);
    }
}
