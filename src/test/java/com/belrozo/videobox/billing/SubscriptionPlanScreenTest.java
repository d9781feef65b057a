package com.belrozo.videobox.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.billing.enums.EventFromLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job ACCOUNT-13: the home banner's Upgrade opens the plan screen, which composes its monthly/annual switch while the
 * store prices are still unknown (the annual discount read there is "0" until both prices are in).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlanScreenTest {
    @Test
    public void upgradeOpensThePlanScreenBeforePricesArrive() {
        SubscriptionActivity.start(false, EventFromLocation.HOME_PAGE_BANNER);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), open.getComponent().getClassName());

        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }
}
