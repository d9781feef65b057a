/*
 * Shows the request-turn-on dialog with both features available and checks the feature list sent
 * when Ask is pressed. The UI shadow reports that summary and query can both be enabled, and
 * records the array given to requestStartAicFeatureImpl. The native shadow allows requesting, and
 * the settings shadow reports a supported client version. With every check returning true, the
 * single test expects one request for feature 3.
 */
package us.zoom.aicplus.conf.dialog.request;

import static org.junit.Assert.assertArrayEquals;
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
import us.zoom.component.sdk.meetingsdk.jni.aicplus.ZmAICPlusNative;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * Asking to turn on the AI Companion's features: with both summary and questions available and
 * off, Ask requests both (feature 3) for the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RequestTurnOnFeaturesTest.ShadowAicUniversalUi.class, RequestTurnOnFeaturesTest.ShadowAicPlusNative.class,
        RequestTurnOnFeaturesTest.ShadowAicSettings.class})
public class RequestTurnOnFeaturesTest {

    /** The native core's AIC universal UI: both features can be turned on; records the requested ones. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * null until a request is made; setUp resets it.
         */
        static int[] requested;

        @Implementation
        protected boolean canEnableSummaryImpl(byte[] confInst) {
            // Returns true for any meeting, so the summary is never filtered out.
            return true;
        }

        @Implementation
        protected boolean canEnableQueryImpl(byte[] confInst) {
            // Returns true for any meeting, so the questions are never filtered out.
            return true;
        }

        @Implementation
        protected void requestStartAicFeatureImpl(byte[] confInst, int[] rs) {
            requested = rs;
        }
    }

    /** The native core: the admin allows asking for the AI Companion. */
    @Implements(ZmAICPlusNative.class)
    public static class ShadowAicPlusNative {
        @Implementation
        protected boolean isRequestAICompanionAllowedImpl(byte[] data) {
            // Allows the request whatever the input.
            return true;
        }
    }

    /** The native core's AI Companion settings: the host's client is new enough. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        @Implementation
        protected static boolean isClientVersionSupportedImpl() {
            // Reports the client version as supported on every call.
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.requested = null;
    }

    @After
    public void leaveTheSdkUninitialized() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void askRequestsBothFeatures() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        ZmAicRequestTurnOnAIFeaturesDialogFragment.showDialog(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicRequestTurnOnAIFeaturesDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both features together are requested as the single value 3, not as two entries.
        assertArrayEquals(new int[] {3}, ShadowAicUniversalUi.requested);
    }
}
