/*
 * Walks a signed-in account from the main tabs to the plan screen and checks what the plan
 * screen's view model holds when the store sells nothing. A billing update offering a monthly plan
 * (billing cycle 1) and a yearly plan (cycle 12) is pushed through PTUI first. The avatar tap
 * opens the profile page, its subscription row opens SubscriptionActivity, and the same update is
 * pushed again once that screen exists. Each started activity is read from a shadow and then built
 * with Robolectric, since the test environment only records starts and launches nothing by itself.
 */
package com.belrozo.videobox.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.profile.MainProfileFragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.proguard.MeetingItemSource;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-13: a signed-in account without a plan taps Upgrade on its profile page (from the main screen's avatar);
 * the plan screen asks the store for the plans the core offers, and the store on this device sells nothing: no plan is
 * purchased. The taps are on a phone screen laid out at 1080x1920.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UpgradeFromProfileTest {

    /**
     * Runs after each test even when an assertion fails, so the main tabs opened by openMainTabs
     * do not stay open into the next test.
     */
    @After
    public void forgetThePlan() {
        SignInSupport.closeMainTabs();
        // the app's preference helper keeps its settings file across tests
        PriceFormatter.updateBillingState(false, false);
    }

    @Test
    public void upgradeAsksTheStoreWhichSellsNothing() {
        IMActivity main = SignInSupport.openMainTabs();
        PTAppProtos.InAppBilling offer = PTAppProtos.InAppBilling.newBuilder()
                .setIsInAppBillingAvailable(true).setObfuscatedAccountId("acct-7")
                .addAvailableSubscription(PTAppProtos.InAppSubscription.newBuilder().setBillingCycle(1).setSubscriptionId("pro_monthly"))
                .addAvailableSubscription(PTAppProtos.InAppSubscription.newBuilder().setBillingCycle(12).setSubscriptionId("pro_yearly"))
                .build();
        PTUI.getInstance().OnInAppSubscriptionUpdate(offer.toByteArray());

        NavigationViewModel navigation = new ViewModelProvider(main).get(NavigationViewModel.class);
        // The avatar sits in the parent fragment of the meetings tab's page, reached through the
        // navigation view model scoped to the main activity.
        SignInSupport.tap(main, ((NavigationPage) navigation.getItem(IMActivity.TAB_MEETINGS).getItemPage())
                .getParentFragment().getAvatarView());
        // The avatar tap starts SimpleActivity with MainProfileFragment as its fragment class; the
        // intent is only recorded, so it is built by hand next.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MainProfileFragment.class.getName(), open.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity profile = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SignInSupport.tap(profile, R.id.subscriptionLayout);
        // Read from the application's shadow rather than the profile activity's, because the plan
        // screen's start is recorded there.
        Intent plans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Sent again after setup, so the update also reaches whatever the plan screen set up to
        // receive it; idling for two seconds then runs main-looper work posted with delays up to
        // that time.
        PTUI.getInstance().OnInAppSubscriptionUpdate(offer.toByteArray());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        MeetingItemSource model = new ViewModelProvider(screen).get(MeetingItemSource.class);
        // The monthly product id is pro_monthly, taken from the offered subscription with billing
        // cycle 1; the error flag and the unpurchased billing state both come from the store
        // selling nothing.
        assertEquals("pro_monthly", model.getState().getValue().getMonthlyProductId());
        assertTrue("the store sold no plan", model.getState().getValue().isError());
        assertFalse(PriceFormatter.isPurchased());
    }
}
