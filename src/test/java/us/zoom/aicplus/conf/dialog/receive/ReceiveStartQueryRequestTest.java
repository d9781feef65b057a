/*
 * Exercises two host-side dialogs for the AI Companion's questions, with the native calls
 * shadowed. The first test shows the start-query request dialog, presses the positive button and
 * checks three recorded effects: the answer sent, the features started and the query setting
 * applied. The second test shows the access-request dialog with an expected setting of 3, presses
 * the negative button and checks that this setting was applied. Each shadow records into static
 * fields that setUp resets to null or 0, so values left by one test cannot satisfy the next.
 */
package us.zoom.aicplus.conf.dialog.receive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * An attendee asks the host to start the AI Companion's questions: the host's Start answers the
 * request, starts the questions and applies the query setting the core recommends. Denying an
 * attendee's access request puts back the query setting it expected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReceiveStartQueryRequestTest.ShadowAicPlusNative.class, ReceiveStartQueryRequestTest.ShadowAicUniversalUi.class,
        ReceiveStartQueryRequestTest.ShadowAicSettings.class})
public class ReceiveStartQueryRequestTest {

    /** The native core: the confirm page's info, and the answers given. */
    @Implements(ZmAICPlusNative.class)
    public static class ShadowAicPlusNative {
        /**
         * Boxed Boolean so null can mean no answer was sent; if it is still null, assertTrue fails
         * with a NullPointerException on unboxing rather than passing.
         */
        static Boolean approved;

        @Implementation
        protected byte[] getReqToStartAICConfirmDialogInfoImpl(byte[] data) {
            // Returns a serialized proto as the confirm page's info; its recommended query setting
            // id 7 is the value the first test expects to be applied.
            return ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo.newBuilder()
                    .setDescriptionForNormalHost("An attendee asks for questions").setRecommandQuerySettingId(7)
                    .build().toByteArray();
        }

        @Implementation
        protected void respondToStartQueryRequestImpl(byte[] data, String userGuid, long attendeeOpsTime, boolean approve) {
            // Only the approve flag is kept; the data, user GUID and time are not checked.
            approved = approve;
        }
    }

    /** The native core's AIC universal UI: records the started features. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        static int[] started;

        @Implementation
        protected int startAicFeatureImpl(byte[] confInst, int[] rs) {
            started = rs;
            return 0;
        }
    }

    /** The native core's AI Companion settings: records the applied query setting. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        /**
         * 0 after setUp; both tests expect non-zero ids (7 and 3), so a leftover 0 means no
         * setting was applied.
         */
        static int querySetting;

        @Implementation
        protected static void applyQuerySettingImpl(byte[] confInstInfo, int querySettingId) {
            querySetting = querySettingId;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicPlusNative.approved = null;
        ShadowAicUniversalUi.started = null;
        ShadowAicSettings.querySetting = 0;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void startAnswersTheRequestAndStartsTheQuestions() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // Passes request "req-1" and time 5L; none of the shadows record these values.
        ZmAicReceiveRequestToStartQueryDialogFragment.showDialog(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM), "req-1", 5L);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicReceiveRequestToStartQueryDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work finish on the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // True means the request was answered with approve.
        assertTrue(ShadowAicPlusNative.approved);
        // The questions are expected to start as the feature list {2}.
        assertArrayEquals(new int[] {2}, ShadowAicUniversalUi.started);
        // 7 comes from the recommended id in the confirm-info shadow, so the dialog must read that
        // info and pass the id on.
        assertEquals(7, ShadowAicSettings.querySetting);
    }

    @Test
    public void denyingAnAccessRequestRestoresTheExpectedSetting() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // The last argument, 3, is the expected query setting that the denial is checked against.
        ZmAicReceiveAccessQueryRequestDialogFragment.showQueryRequest(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM), "req-2", 5L, 3);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicReceiveAccessQueryRequestDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Denying applies 3, the expected setting given when the dialog was shown, rather than the
        // 7 from the confirm-info shadow.
        assertEquals(3, ShadowAicSettings.querySetting);
    }
}
