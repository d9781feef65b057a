package com.belrozo.videobox.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PTUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrozo.videobox.ptapp.PTAppProtos;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-13: the plan page shows what the core reports about the store subscription, and its
 * cancel link leads to the how-to-cancel page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionSettingTest {
    @Test
    public void reportedAnnualPlanIsShownAndCancelOpensHowToCancel() {
        ActivityLauncher.prepare(); // an earlier test's start of SimpleActivity must not count as a double tap
        SignInSupport.registerServices();
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        SubscriptionSettingFragment.show(host, new Bundle());
        Intent open = shadowOf(host).getNextStartedActivity();
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PTAppProtos.InAppBilling billing = PTAppProtos.InAppBilling.newBuilder()
                .setIsInAppBillingAvailable(true)
                .setIsInAppSubscriptionPurchased(true)
                .setHowToCancelURL("https://localhost/billing/cancel")
                .addPurchasedAccountSubscription(PTAppProtos.InAppAccountSubscription.newBuilder()
                        .setBillingCycle(12).setExpireDate(1_900_000_000_000L).setPurchaseToken("t1"))
                .build();
        PTUI.getInstance().OnInAppSubscriptionUpdate(billing.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        TextView period = page.findViewById(R.id.txtBillingPeriod);
        assertEquals(page.getString(R.string.zm_subscription_manage_plan_billing_annual_287238), period.getText().toString());
        View cancel = page.findViewById(R.id.txtBillingCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // starts within 0.5 s count as a double tap
        cancel.performClick();
        Intent howToCancel = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscriptionCancelFragment.class.getName(),
                howToCancel.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
