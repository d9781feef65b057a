package us.zoom.proguard;

/** The billing-period screen's name for {@link InAppSubscriptionListener}. */
public interface InAppBillingListener extends InAppSubscriptionListener {
}
