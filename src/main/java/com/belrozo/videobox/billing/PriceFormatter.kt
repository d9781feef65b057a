package com.belrozo.videobox.billing

import android.app.Activity
import com.belrozo.videobox.ptapp.PTAppProtos
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.IMainService
import us.zoom.proguard.InAppSubscriptionListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SignServiceHelper
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The account's in-app subscription as the server reports it (PTAppProtos.InAppBilling through
 * the core): whether the store can sell one, whether one is purchased, its status (a free trial,
 * cancelled but running until it expires), and what the subscription screens and the upgrade
 * entries show from it. The state is kept in the preferences, so it holds across restarts; it is
 * only ever set from the server's reports, never granted here.
 */
object PriceFormatter : InAppSubscriptionListener {
    private const val TAG = "PriceFormatter"

    /** InAppAccountSubscription.subscriptionStatus values. */
    const val STATUS_ACTIVE = 0
    const val STATUS_CANCELLED = 1
    const val STATUS_FREE_TRIAL = 2

    /** InAppBillingPush.type values. */
    const val PUSH_SUBSCRIPTION = 1
    const val PUSH_BILLING = 2

    private const val PURCHASE_PATH = "billing/mobile/plans"

    private const val KEY_AVAILABLE = "zm_billing_available"
    private const val KEY_PURCHASED = "zm_billing_purchased"
    private const val KEY_STATUS = "zm_billing_status"
    private const val KEY_EXPIRED = "zm_billing_expired"
    private const val KEY_CANCEL_PENDING = "zm_billing_cancel_pending"
    private const val KEY_CANCELLED = "zm_billing_subscription_cancelled"
    private const val KEY_MONTHLY_ID = "zm_billing_monthly_id"
    private const val KEY_YEARLY_ID = "zm_billing_yearly_id"
    private const val KEY_BANNER_DISMISSED = "zm_billing_banner_dismissed"
    private const val KEY_DISMISSED_TIME = "zm_billing_banner_dismissed_time"
    private const val KEY_REAPPEAR_INTERVAL = "zm_billing_banner_reappear_ms"

    @Volatile
    private var listening = false

    /** Listens to the core's subscription reports from the first use on. */
    private fun ensureListening() {
        if (listening) return
        val mainService = ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java) ?: return
        listening = true
        mainService.addInAppSubscriptionListener(this)
    }

    override fun onInAppSubscriptionUpdate(inAppBilling: PTAppProtos.InAppBilling?) {
        if (inAppBilling == null) return
        updateBillingState(inAppBilling.isInAppBillingAvailable, inAppBilling.isInAppSubscriptionPurchased)
        val status = if (inAppBilling.purchasedAccountSubscriptionCount > 0) {
            inAppBilling.getPurchasedAccountSubscription(0).subscriptionStatus
        } else {
            STATUS_ACTIVE
        }
        PreferenceUtil.saveIntValue(KEY_STATUS, status)
        if (status == STATUS_CANCELLED) {
            setSubscriptionCancelled(true)
        }
    }

    override fun onInAppBillingPushNotification(push: PTAppProtos.InAppBillingPush?) {
        if (push != null) processPush(push)
    }

    // ---- state from the server ------------------------------------------------------------

    @JvmStatic
    fun updateBillingState(isBillingAvailable: Boolean, isPurchased: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_AVAILABLE, isBillingAvailable)
        PreferenceUtil.saveBooleanValue(KEY_PURCHASED, isPurchased)
        if (isPurchased) {
            setExpired(false)
        }
    }

    /** A push about the subscription: whatever it says, the screens ask the core again. */
    @JvmStatic
    fun processPush(push: PTAppProtos.InAppBillingPush) {
        Logger2.info(TAG, "processPush type=${push.type}")
        if (isSubscriptionPush(push) || isBillingPush(push)) {
            SignServiceHelper.getInstance().findLoginApp()?.refreshInAppBilling()
        }
    }

    @JvmStatic
    fun isSubscriptionPush(push: PTAppProtos.InAppBillingPush): Boolean = push.type == PUSH_SUBSCRIPTION

    @JvmStatic
    fun isBillingPush(push: PTAppProtos.InAppBillingPush): Boolean = push.type == PUSH_BILLING

    @JvmStatic
    fun isBillingAvailable(): Boolean {
        ensureListening()
        return PreferenceUtil.readBooleanValue(KEY_AVAILABLE, false)
    }

    @JvmStatic
    fun isPurchased(): Boolean {
        ensureListening()
        return PreferenceUtil.readBooleanValue(KEY_PURCHASED, false)
    }

    /** The purchased plan is in its free-trial period. */
    @JvmStatic
    fun isFreeTrial(): Boolean = isPurchased() && PreferenceUtil.readIntValue(KEY_STATUS, STATUS_ACTIVE) == STATUS_FREE_TRIAL

    @JvmStatic
    fun isTrialUser(): Boolean = isFreeTrial()

    /** A paid plan that is running (including its trial, and a cancelled one until it expires). */
    @JvmStatic
    fun isUpgradedAccount(): Boolean = isPurchased() && !isExpired()

    /** "Upgrade" shows for a signed-in account without a licence when the store can sell one. */
    @JvmStatic
    fun isUpgradeEntryVisible(): Boolean {
        val loginApp = SignServiceHelper.getInstance().findLoginApp() ?: return false
        return loginApp.isWebSignedOn() && !loginApp.isLicensedUser() && isBillingAvailable() && !isPurchased()
    }

    @JvmStatic
    fun setExpired(expired: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_EXPIRED, expired)
    }

    @JvmStatic
    fun isExpired(): Boolean = PreferenceUtil.readBooleanValue(KEY_EXPIRED, false)

    /** Tells the user there is no running subscription any more (the settings screen closes on dismiss). */
    @JvmStatic
    fun createExpiredDialog(activity: Activity): ZmAlertDialog =
        ZmAlertDialog.Builder(activity)
            .setTitle(R.string.zm_inapp_subscription_plan_cancelled_title_287870)
            .setCancelable(true)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create()

    // ---- cancelling ------------------------------------------------------------------------

    /** The user went to cancel in the store; until the server confirms, plans are not switched. */
    @JvmStatic
    fun markCancelFlowStarted() {
        setCancelPending(true)
    }

    @JvmStatic
    fun setCancelPending(pending: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_CANCEL_PENDING, pending)
    }

    @JvmStatic
    fun isCancelPending(): Boolean = PreferenceUtil.readBooleanValue(KEY_CANCEL_PENDING, false)

    /** The server reported the subscription cancelled (shown once on the cancel screen). */
    @JvmStatic
    fun isSubscriptionCancelled(): Boolean = PreferenceUtil.readBooleanValue(KEY_CANCELLED, false)

    @JvmStatic
    fun setSubscriptionCancelled(cancelled: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_CANCELLED, cancelled)
    }

    /** A monthly-to-annual switch is not offered while a cancel is pending: the alert says why. */
    @JvmStatic
    fun shouldShowBillingPeriodAlert(): Boolean = isCancelPending()

    /** The settings page starts from the server's state, not from a cancel flow left unfinished. */
    @JvmStatic
    fun initSettingPage() {
        ensureListening()
        setSubscriptionCancelled(false)
    }

    // ---- products and prices ---------------------------------------------------------------

    @JvmStatic
    fun getMonthlySubscriptionId(): String = PreferenceUtil.readStringValue(KEY_MONTHLY_ID, "") ?: ""

    @JvmStatic
    fun setMonthlySubscriptionId(id: String?) {
        PreferenceUtil.saveStringValue(KEY_MONTHLY_ID, id)
    }

    @JvmStatic
    fun getYearlySubscriptionId(): String = PreferenceUtil.readStringValue(KEY_YEARLY_ID, "") ?: ""

    @JvmStatic
    fun setYearlySubscriptionId(id: String?) {
        PreferenceUtil.saveStringValue(KEY_YEARLY_ID, id)
    }

    /** Percent saved by the annual plan over twelve months, e.g. 14.99/143.9 -> "20". */
    @JvmStatic
    fun annualDiscountPercent(monthlyPrice: Float, yearlyPrice: Float): String =
        getAnnualDiscountPercent(monthlyPrice, yearlyPrice) ?: "0"

    /** The path of the purchase web page on the account's web domain. */
    @JvmStatic
    fun getPurchasePath(): String = PURCHASE_PATH

    /** Days of an ISO-8601 billing period of the store ("P7D", "P1W", "P1M", "P1Y"). */
    @JvmStatic
    fun parsePeriodDays(period: String?): Int {
        val m = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?").matchEntire(period ?: return 0) ?: return 0
        val (y, mo, w, d) = m.destructured
        return (y.toIntOrNull() ?: 0) * 365 + (mo.toIntOrNull() ?: 0) * 30 + (w.toIntOrNull() ?: 0) * 7 + (d.toIntOrNull() ?: 0)
    }

    // ---- the home screen's upgrade banner ---------------------------------------------------

    @JvmStatic
    fun setBannerDismissed(dismissed: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_BANNER_DISMISSED, dismissed)
    }

    @JvmStatic
    fun setDismissedTime(time: Long) {
        PreferenceUtil.saveLongValue(KEY_DISMISSED_TIME, time)
    }

    @JvmStatic
    fun setReappearInterval(intervalMs: Long?) {
        PreferenceUtil.saveLongValue(KEY_REAPPEAR_INTERVAL, intervalMs ?: 0L)
    }

    /** A dismissed banner comes back once its reappear interval has passed. */
    @JvmStatic
    fun isBannerDismissed(): Boolean {
        if (!PreferenceUtil.readBooleanValue(KEY_BANNER_DISMISSED, false)) return false
        val interval = PreferenceUtil.readLongValue(KEY_REAPPEAR_INTERVAL, 0L)
        val since = System.currentTimeMillis() - PreferenceUtil.readLongValue(KEY_DISMISSED_TIME, 0L)
        return interval <= 0L || since < interval
    }
}

/** Percent saved by paying yearly instead of twelve months, rounded; "0" until both prices are known. */
fun getAnnualDiscountPercent(monthlyPrice: Float, yearlyPrice: Float): String? {
    if (monthlyPrice <= 0f || yearlyPrice <= 0f) return "0"
    val twelveMonths = BigDecimal(monthlyPrice.toDouble()).multiply(BigDecimal(12))
    val saved = twelveMonths.subtract(BigDecimal(yearlyPrice.toDouble()))
    if (saved.signum() <= 0) return "0"
    return saved.multiply(BigDecimal(100)).divide(twelveMonths, 0, RoundingMode.HALF_UP).toPlainString()
}
