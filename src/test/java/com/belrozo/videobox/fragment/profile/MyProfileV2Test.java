package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.DeviceSessionFragment;
import com.belrozo.videobox.fragment.LicenseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import us.zoom.proguard.ActivityLauncher;

import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-10 (profile): the "My profile" page opens the signed-in devices page, and copying the
 * direct chat link without a messenger says it could not be made.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileV2Test {
    @Test
    public void opensDevicesAndReportsLinkFailure() {
        // The launcher takes a start of the screen an earlier test started at the same clock time for a double tap.
        ActivityLauncher.prepare();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, MyProfileV2Fragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.btnLoggedSessions).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceSessionFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        page.findViewById(R.id.optionDirectLink).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.zm_deeplink_error_no_message_314719), ShadowToast.getTextOfLatestToast());
    }

    /** The licence row stays hidden for an account the core does not report as licensed; it opens the licence page. */
    @Test
    public void licenseRowOpensTheLicencePage() {
        ActivityLauncher.prepare();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, MyProfileV2Fragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View row = page.findViewById(R.id.optionLicense);
        assertEquals(View.GONE, row.getVisibility());
        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LicenseFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        SimpleActivity licence = Robolectric.buildActivity(SimpleActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No profile from the core: the meeting capacity rows stay hidden.
        assertEquals(View.GONE, licence.findViewById(R.id.optionMeeting).getVisibility());
    }
}
