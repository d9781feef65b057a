/*
 * Checks the real-name dialog, with the native meeting shadowed to record the three strings passed
 * on confirm. setUp resets the SDK components and sets the manager's private initialized flag by
 * reflection rather than calling initialize; tearDown clears the flag. The test types a number and
 * a code, clicks bind and expects country code 1, then the number, then the code. It then posts a
 * verify-result UI command and expects the dialog to be removed.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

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
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfVerifyResult;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Real-name verification for a meeting: the number and SMS code the user enters go to the core
 * (with the device region's country code); the core's verify result closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealNameAuthTest.ShadowConfInstNative.class})
public class RealNameAuthTest {

    /** The native core: records the confirmed verification. */
    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Stays null until confirm is called, then holds the three arguments in call order.
         */
        static String[] confirmed;

        @Implementation
        protected void onUserConfirmRealNameAuthImpl(byte[] confInfo, String s, String s2, String s3) {
            confirmed = new String[] {s, s2, s3};
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Marks the manager ready without running its initialize.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowConfInstNative.confirmed = null;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void confirmSendsNumberAndCodeAndVerifyResultCloses() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmNewRealNameAuthDialog dialog = ZmNewRealNameAuthDialog.open(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.requireView().findViewById(R.id.edtNumber)).setText("5550100");
        ((EditText) dialog.requireView().findViewById(R.id.edtCode)).setText("123456");

        // No looper idle comes between the click and the assert, so the test expects the confirm
        // call to happen inside the click itself.
        dialog.requireView().findViewById(R.id.btnBind).performClick();
        // Robolectric's default region is the US, whose calling code is 1, hence the first
        // element.
        assertArrayEquals(new String[] {"1", "5550100", "123456"}, ShadowConfInstNative.confirmed);

        // The test expects this UI command type alone to make the dialog close.
        ConfLiveDataRegistry.postConfUICmd(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO_RESULT,
                new ConfVerifyResult(123456789L, "pwd"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
