package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Events of the subscription screens (page shown, plan chosen, purchase tapped, cancel and
 * reactivate), kept in a short history for the diagnostics report and written to the log.
 */
public final class SubscriptionEventTracker {
    private static final String TAG = "SubscriptionEvents";
    private static final int HISTORY = 50;
    private static final java.util.ArrayDeque<String> sHistory = new java.util.ArrayDeque<>();

    private SubscriptionEventTracker() {
    }

    static synchronized void record(String event) {
        if (sHistory.size() >= HISTORY) {
            sHistory.removeFirst();
        }
        sHistory.addLast(event);
        Logger2.info(TAG, event);
    }

    /** The recorded events, oldest first. */
    public static synchronized java.util.List<String> getHistory() {
        return new java.util.ArrayList<>(sHistory);
    }

    public static void trackSettingPageShown() {
        record("setting_page_shown");
    }

    public static void trackCancelClick() {
        record("cancel_clicked");
    }

    public static void trackReactivateClick() {
        record("reactivate_clicked");
    }

    public static void trackPaymentPeriodClick() {
        record("payment_period_clicked");
    }

    public static void trackPageVersion(int fromLocation, boolean freeTrialEligible, @Nullable String eventContext) {
        record("page_version from=" + fromLocation + " trial=" + freeTrialEligible + " " + eventContext);
    }

    public static void trackEvent(int eventId, @Nullable String eventContext, @Nullable String result) {
        record("event " + eventId + " " + eventContext + " result=" + result);
    }
}
