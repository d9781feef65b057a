package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * The account's subscription as the server reports it through the core: the purchased plans
 * (InAppBilling) and pushes that the subscription or billing changed.
 */
public interface InAppSubscriptionListener {
    void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling inAppBilling);

    void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush push);
}
