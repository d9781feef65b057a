/*
 * Builds a serialized switch request, shows the turn-on dialog with it and checks what confirming
 * passes to the shadowed core. The request carries an id, a sender, expected setting 4, and the
 * summary and new-transcript visibility flags; the questions flag is never set. The native shadow
 * joins the accept call's arguments into a slash-separated string, and the settings shadow keeps
 * the last option turned on. setUp resets both records.
 */
package us.zoom.aicplus.conf.dialog.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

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
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * A participant is asked to turn on the summary with a new transcript: confirming accepts the
 * request with the features it listed and turns the summary option on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReceiveTurnOnAiFeaturesTest.ShadowAicPlusNative.class, ReceiveTurnOnAiFeaturesTest.ShadowAicSettings.class})
public class ReceiveTurnOnAiFeaturesTest {

    /** The native core: records the accepted request. */
    @Implements(ZmAICPlusNative.class)
    public static class ShadowAicPlusNative {
        /**
         * null until acceptSwitchAICRequestImpl runs.
         */
        static String accepted;

        @Implementation
        protected void acceptSwitchAICRequestImpl(byte[] request, String reqId, String senderId, int expectSetting,
                                                  boolean questions, boolean summary, boolean transcript) {
            // The order is request id, sender, expected setting, then the questions, summary and
            // transcript flags.
            accepted = reqId + "/" + senderId + "/" + expectSetting + "/" + questions + "/" + summary + "/" + transcript;
        }
    }

    /** The native core's AI Companion settings: records the option turned on. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        static int optionOn;

        @Implementation
        protected static void setOptionImpl(int option, boolean on) {
            // Calls that turn an option off are ignored, so the field holds only the last option
            // switched on, or 0 if none was.
            if (on) {
                optionOn = option;
            }
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicPlusNative.accepted = null;
        ShadowAicSettings.optionOn = 0;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void confirmAcceptsTheListedFeatures() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // Questions visibility is left unset, so the proto default false applies; summary and
        // new-transcript visibility are set true.
        byte[] request = ConfAppProtos.ReceiveSwitchAICRequestInfo.newBuilder()
                .setReqId("req-1").setSenderId("sender-1").setExpectSetting(4)
                .setIsSummaryVisible(true).setIsNewTranscriptVisible(true).setDescription("The host asks")
                .build().toByteArray();
        // The dialog receives the raw request bytes and meeting instance 1 with no room.
        ZmAicReceiveTurnOnAiFeaturesDialogFragment.showDialog(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM), request);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicReceiveTurnOnAiFeaturesDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Traced from the request: req-1, sender-1 and 4, then false for questions and true for
        // both summary and transcript.
        assertEquals("req-1/sender-1/4/false/true/true", ShadowAicPlusNative.accepted);
        // Confirming is expected to turn option 1 on.
        assertEquals(1, ShadowAicSettings.optionOn);
    }
}
