/*
 * Seeds the held AI Companion settings with a saved choice and shows the turn-on-feature prompt
 * for one feature. After its positive button is pressed, the test checks that the feature was
 * started through the with-transcript native call and that a transcript option was set for the
 * meeting. Two shadows record those calls in static fields that setup resets. Teardown clears the
 * forced initialized flag and the held settings, because the holder is shared state that would
 * otherwise reach later tests.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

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
import us.zoom.proguard.AICompanionSettings;
import us.zoom.proguard.AICompanionSettingsHolder;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * Starting the summary from its prompt: the user's saved choice of a new transcript starts the
 * summary with a transcript and records the transcript option for the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TurnOnAiFeatureTest.ShadowAicUniversalUi.class, TurnOnAiFeatureTest.ShadowAicSettings.class})
public class TurnOnAiFeatureTest {

    /** The native core's AIC universal UI: records the features started with a transcript. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * Null means the with-transcript start was never called.
         */
        static int[] startedWithTranscript;

        @Implementation
        protected int startAicFeatureWithTranscriptImpl(byte[] confInst, int[] rs) {
            startedWithTranscript = rs;
            return 0;
        }
    }

    /** The native core's AI Companion settings: records the transcript option. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        /**
         * Zero is the reset value, so any other value came from the dialog.
         */
        static int transcriptOption;

        @Implementation
        protected static void setTranscriptOptionImpl(byte[] confInstInfo, int option) {
            transcriptOption = option;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        // Both records are reset so that a value left by an earlier test cannot pass the
        // assertions.
        ShadowAicUniversalUi.startedWithTranscript = null;
        ShadowAicSettings.transcriptOption = 0;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
        // Updating with null removes the settings this test put in the holder.
        AICompanionSettingsHolder.update(null);
    }

    @Test
    public void savedTranscriptChoiceStartsTheSummaryWithATranscript() {
        // Put in place before the dialog is shown, because the dialog's choice of start call
        // depends on the saved choice held here.
        AICompanionSettingsHolder.update(new AICompanionSettings(false, true, true));
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // The last argument, 1, is the feature to start; it is expected back unchanged in the
        // recorded list.
        ZmAicTurnOnAIFeatureDialogFragment.showDialog(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM), 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicTurnOnAIFeatureDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button handler may post work, so the looper is drained before the shadows are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The feature value comes back as a one-element list, so the with-transcript start was the
        // call taken.
        assertArrayEquals(new int[] {1}, ShadowAicUniversalUi.startedWithTranscript);
        // The option value the dialog records for the transcript.
        assertEquals(1, ShadowAicSettings.transcriptOption);
    }
}
