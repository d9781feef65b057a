/*
 * Opens the host caption settings dialog in a real activity with the native live-transcription
 * calls shadowed, so the UI reads and writes a static flag instead of the native core. setUp
 * resets the meeting SDK components and forces its initialized field to true by reflection, and
 * tearDown sets it back. The test checks that the allow row starts checked while the flag is false
 * and that one click sets the flag to true.
 */
package us.zoom.captions.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckedTextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.ltt.ZmLTTMgrNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** The host's caption settings: captions are allowed; tapping the row asks the core to turn them off for the meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostCaptionSettingsTest.ShadowLtt.class})
public class HostCaptionSettingsTest {

    /** The native core's live transcription: keeps whether the host turned captions off. */
    @Implements(ZmLTTMgrNative.class)
    public static class ShadowLtt {
        /**
         * This is static because Robolectric creates shadow instances itself. setUp puts it back
         * to false before each test.
         */
        static boolean disabled;

        @Implementation
        protected boolean isCaptionsDisabledImpl(byte[] data) {
            return disabled;
        }

        @Implementation
        protected boolean disableCaptionsImpl(byte[] data, boolean value) {
            // Stores whatever value the UI passes and reports success, and the test later expects
            // true, meaning captions are turned off.
            disabled = value;
            return true;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Set by reflection instead of starting the SDK, so no native setup runs.
        // ReflectionHelpers.setField throws if the manager has no field by this name.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowLtt.disabled = false;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void tappingAllowCaptionsTurnsCaptionsOff() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        ZmHostCaptionSettingsFragment.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment page = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ZmHostCaptionSettingsFragment");
        assertNotNull(page);
        CheckedTextView allowed = page.requireView().findViewById(R.id.captionChx);
        // The row is the inverse of the flag: with disabled false, the checkbox shows as checked.
        assertTrue(allowed.isChecked());

        // The check below runs without idling the looper, so the click must reach
        // disableCaptionsImpl within this call.
        page.requireView().findViewById(R.id.optionAllowCaption).performClick();

        assertTrue(ShadowLtt.disabled);

        // The page and its screen go, so nothing of them stays registered for later tests.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
