/*
 * Records plan-management analytics: each static method passes one fixed event name to
 * SubscriptionEventTracker.record. The private constructor leaves static calls as the only way to
 * use it.
 */
package us.zoom.proguard;

/** Screens of managing a purchased plan (billing period, cancel). */
public final class SubscriptionTracker {
    private SubscriptionTracker() {
    }

    public static void trackBillingPeriodShown() {
        SubscriptionEventTracker.record("billing_period_shown");
    }

    public static void trackCancelPageShown() {
        SubscriptionEventTracker.record("cancel_page_shown");
    }

    public static void trackCancelClick() {
        SubscriptionEventTracker.record("cancel_in_store_clicked");
    }
}
