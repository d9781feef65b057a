package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

/** Job ACCOUNT-10 (profile): the profile page's Settings row opens the settings page. */
@RunWith(RobolectricTestRunner.class)
public class MainProfileTest {
    @Test
    public void settingsRowOpensTheSettingsPage() {
        ActivityLauncher.prepare();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, MainProfileFragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.settingsLayout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ZmSettingsV2Fragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
