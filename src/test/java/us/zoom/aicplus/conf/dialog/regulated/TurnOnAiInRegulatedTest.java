/*
 * Shows the turn-on-in-regulated dialog for feature 1 with the transcript flag set, presses the
 * positive button and checks the shadowed core. The UI shadow keeps the feature array that was
 * started, and the settings shadow keeps the transcript option that was set. setUp resets both, so
 * a stale value from another test cannot pass the assertions.
 */
package us.zoom.aicplus.conf.dialog.regulated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * Turning on an AI feature in a meeting with regulated users: "turn on anyway" starts the feature
 * and, when asked, records the new-transcript option.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TurnOnAiInRegulatedTest.ShadowAicUniversalUi.class, TurnOnAiInRegulatedTest.ShadowAicSettings.class})
public class TurnOnAiInRegulatedTest {

    /** The native core's AIC universal UI: records the started features. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * null until startAicFeatureImpl runs.
         */
        static int[] started;

        @Implementation
        protected int startAicFeatureImpl(byte[] confInst, int[] rs) {
            started = rs;
            return 0;
        }
    }

    /** The native core's AI Companion settings: records the transcript option. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        static int transcriptOption;

        @Implementation
        protected static void setTranscriptOptionImpl(byte[] confInstInfo, int option) {
            transcriptOption = option;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.started = null;
        // 0 differs from the expected 1, so a missing call fails the assertion.
        ShadowAicSettings.transcriptOption = 0;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void turnOnAnywayStartsTheFeatureWithTheTranscript() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // Feature 1 with the transcript flag true; both values reappear in the assertions.
        ZmAicTurnOnAiInRegulatedDialogFragment.show(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM), 1, true);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicTurnOnAiInRegulatedDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Feature 1 is expected to start as a one-element list.
        assertArrayEquals(new int[] {1}, ShadowAicUniversalUi.started);
        // With true passed when the dialog was shown, the test expects transcript option 1.
        assertEquals(1, ShadowAicSettings.transcriptOption);
    }
}
