/*
 * Drives the free-summary offer dialog under Robolectric with the native AI Companion calls
 * replaced by shadows, then checks which features the dialog asked the core to enable. Each test
 * builds an activity, shows the dialog through press, clicks one button and reads the static field
 * ShadowAicUniversalUi.enabled. setUp clears that field to null, so an untouched field means
 * nothing was enabled. The SDK manager is reset and flagged initialized before each test and
 * flagged back afterwards, so its state does not carry into later tests.
 */
package us.zoom.aicplus.conf.dialog.receive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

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
import us.zoom.component.sdk.meetingsdk.jni.aicplus.ZmAICPlusNative;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The free summary offer: "try it now" enables the summary in the meeting when the account's AI
 * Companion strategy lets the app do it (strategy 1); "maybe later" enables nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReceiveFreeSummaryTest.ShadowAicPlusNative.class, ReceiveFreeSummaryTest.ShadowAicUniversalUi.class,
        ReceiveFreeSummaryTest.ShadowAicSettings.class})
public class ReceiveFreeSummaryTest {

    /** The native core: the AI Companion may be enabled in the app. */
    @Implements(ZmAICPlusNative.class)
    public static class ShadowAicPlusNative {
        /**
         * Returns strategy 1 for any input; the byte array is ignored, so the dialog always sees
         * the strategy that allows enabling.
         */
        @Implementation
        protected int getAIEnableStrategyImpl(byte[] data) {
            return 1;
        }
    }

    /** The native core's AIC universal UI: records the enabled features. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * Static so the shadow and the test share it; it holds the array passed on the last enable
         * call, or null when no call happened since setUp.
         */
        static int[] enabled;

        @Implementation
        protected int enableAicFeatureImpl(byte[] confInst, int[] rs) {
            // Keeps the reference it is given, so the test compares against exactly what the
            // dialog passed.
            enabled = rs;
            return 0;
        }
    }

    /** The native core's AI Companion settings: on for the account. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        @Implementation
        protected static boolean isEnabledImpl() {
            return true;
        }
    }

    @Before
    public void setUp() {
        // Starts each test from fresh SDK components, then sets the private initialized field true
        // by reflection; tearDown sets it false again so later tests in the same JVM do not see a
        // half-set-up manager.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        // The static record outlives each test instance, so it is cleared here.
        ShadowAicUniversalUi.enabled = null;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    // Shows the dialog in a new activity and clicks the given button; button is one of the
    // DialogInterface.BUTTON_* constants that ZmAlertDialog.getButton takes.
    private void press(int button) {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // Meeting instance 1 with no room; the 0L and false arguments are passed through
        // unchanged.
        ZmAicReceiveEnableFreeSummaryDialogFragment.show(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM), 0L, false);
        // Running the main looper lets the pending fragment transaction commit, so the fragment
        // can then be found by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicReceiveEnableFreeSummaryDialogFragment.class.getName());
        assertNotNull(fragment);
        ((ZmAlertDialog) fragment.getDialog()).getButton(button).performClick();
        // Idles again so any work the click posts to the main looper runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tryItNowEnablesTheSummary() {
        press(DialogInterface.BUTTON_POSITIVE);
        // With strategy 1 from the shadow, the test expects one enable call with the feature list
        // {1}.
        assertArrayEquals(new int[] {1}, ShadowAicUniversalUi.enabled);
    }

    @Test
    public void maybeLaterEnablesNothing() {
        press(DialogInterface.BUTTON_NEGATIVE);
        // null means enableAicFeatureImpl was never called after setUp.
        assertNull(ShadowAicUniversalUi.enabled);
    }
}
