package com.belrozo.videobox.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.profile.MyProfileV2Fragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PTUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.videobox.ptapp.PTAppProtos;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-13: once the core reports a purchased store plan, the profile page's plan row opens the plan page,
 * which shows what the core reports about the subscription; its cancel link leads to the how-to-cancel page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionSettingTest {
    @Before
    public void listenAnew() {
        // the plan state listens to the main service of the test that used it first; this test has its own
        ReflectionHelpers.setStaticField(PriceFormatter.class, "listening", false);
    }

    @After
    public void forgetThePlan() {
        // the app's preference helper keeps its settings file across tests
        PriceFormatter.updateBillingState(false, false);
    }

    @Test
    public void reportedAnnualPlanIsShownAndCancelOpensHowToCancel() {
        ActivityLauncher.prepare(); // an earlier test's start of SimpleActivity must not count as a double tap
        Intent openProfile = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, MyProfileV2Fragment.class.getName());
        ActivityController<SimpleActivity> profile = Robolectric.buildActivity(SimpleActivity.class, openProfile).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View planRow = profile.get().findViewById(R.id.optionSubscription);
        assertEquals(View.GONE, planRow.getVisibility());

        PTAppProtos.InAppBilling billing = PTAppProtos.InAppBilling.newBuilder()
                .setIsInAppBillingAvailable(true)
                .setIsInAppSubscriptionPurchased(true)
                .setHowToCancelURL("https://localhost/billing/cancel")
                .addPurchasedAccountSubscription(PTAppProtos.InAppAccountSubscription.newBuilder()
                        .setBillingCycle(12).setExpireDate(1_900_000_000_000L).setPurchaseToken("t1"))
                .build();
        PTUI.getInstance().OnInAppSubscriptionUpdate(billing.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        profile.pause().resume();
        assertEquals(View.VISIBLE, planRow.getVisibility());
        planRow.performClick();
        Intent open = shadowOf(profile.get()).getNextStartedActivity();
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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
