/*
 * Builds a subclass of the meeting activity, shows the top indicator bottom sheet, clicks its poll
 * line and checks that the next started intent names ZmPollingActivity. The native poll handle is
 * shadowed to 1, so the meeting appears to have a poll. Rather than running a full SDK initialize,
 * setUp prepares ActivityLauncher, resets the SDK components and forces the manager's private
 * initialized flag to true by reflection. tearDown sets that flag back to false.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.AppResources;

/** In a meeting with a running poll, the top indicator sheet's poll line opens the polling pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PollIndicatorTest.ShadowConfInstNative.class)
public class PollIndicatorTest {

    /**
     * Empty subclass that Robolectric builds in place of ZmConfActivity; it adds no behaviour.
     */
    public static class TestConfActivity extends ZmConfActivity {
    }

    /** The meeting has a poll object. */
    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Returns a non-zero poll handle for any conference info passed in.
         */
        @Implementation
        protected long getPollObjHandleImpl(byte[] confInfo) {
            return 1L;
        }
    }

    @Before
    public void setUp() {
        ActivityLauncher.prepare();
        // The native facades anew, so they are made under this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Writes the private flag directly; tearDown must undo it or later tests in the same
        // sandbox would see an initialized manager.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void pollLineOpensThePollingPages() {
        TestConfActivity conf = Robolectric.buildActivity(TestConfActivity.class).setup().get();
        ZmTopIndicatorBottomSheet.show(conf.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) conf.getSupportFragmentManager().findFragmentByTag("ZmTopIndicatorBottomSheet");
        assertNotNull(sheet);

        // No idle follows the click, so the assertions below hold only if the click starts the
        // activity synchronously.
        sheet.requireView().findViewById(AppResources.ViewIds.pollText).performClick();

        // Null when nothing was started, which assertNotNull reports.
        Intent started = shadowOf(conf).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ZmPollingActivity.class.getName(), started.getComponent().getClassName());
    }
}
