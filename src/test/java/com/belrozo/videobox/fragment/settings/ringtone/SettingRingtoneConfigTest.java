package com.belrozo.videobox.fragment.settings.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmMainServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-11 (ringtones): IMainService.showRingtoneConfigFragment opens the ringtone settings page, and the page
 * builds its header (it threw while the header was inflated into the list before the list had a layout manager).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRingtoneConfigTest {

    @Test
    public void ringtoneSettingsPageOpens() {
        ActivityLauncher.prepare();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment opener = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();

        new ZmMainServiceImpl().showRingtoneConfigFragment(null, opener);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingRingtoneConfigFragment.class.getName(), open.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.findViewById(R.id.panelMeetings));
    }
}
