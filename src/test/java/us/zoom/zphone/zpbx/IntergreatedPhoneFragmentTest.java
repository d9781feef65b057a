package us.zoom.zphone.zpbx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.SimpleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.CallControlSettingsTest;
import us.zoom.zphone.zpbx.fragment.PhoneSettingCallControlFragment;

/**
 * PHONE-12: the phone settings page shows its call control row while the core names apps that control calls, and
 * the row opens the call control settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CallControlSettingsTest.ShadowModuleCreator.class, CallControlSettingsTest.ShadowPbxModule.class,
        CallControlSettingsTest.ShadowCallControl.class})
public class IntergreatedPhoneFragmentTest {
    private ActivityController<ZMActivity> controller;

    @Before
    public void setUp() {
        new CallControlSettingsTest().setUp();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void callControlRowOpensCallControlSettings() {
        controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = controller.get();
        IntergreatedPhoneFragment page = new IntergreatedPhoneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.catCallControls).getVisibility());
        page.requireView().findViewById(R.id.tvCallControl).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhoneSettingCallControlFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
