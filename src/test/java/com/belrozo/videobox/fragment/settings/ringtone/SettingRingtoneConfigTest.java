package com.belrozo.videobox.fragment.settings.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutFragmentTest;

/**
 * Job ACCOUNT-11 (ringtones): the ringtone row of the phone settings, for a user signed in from the launcher, opens the
 * ringtone settings page through the app's main service, and the page builds its header (it threw while the header was
 * inflated into the list before the list had a layout manager).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRingtoneConfigTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void ringtoneSettingsPageOpens() {
        SimpleActivity settings = PhoneSettingCallOutFragmentTest.openPhoneSettings();
        settings.findViewById(R.id.optionRingtone).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingRingtoneConfigFragment.class.getName(), open.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.findViewById(R.id.panelMeetings));
    }
}
