/*
 * Shadows the native conference instance so agreeing to a common disclaimer records "id:flag" in a
 * static string. The test shows the real-time media streams disclaimer from a built
 * CmmDisclaimerInfo, finds the dialog among the fragments, clicks the positive button and checks
 * the recorded answer. setUp resets components, initialises the gate and SDK and clears the
 * answer; tearDown releases both.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos.CmmDisclaimerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The real-time media streams disclaimer: its buttons carry the core's texts, and agreeing answers
 * the disclaimer by its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RTMSDisclaimerWebViewTest.ShadowConfInstNative.class})
public class RTMSDisclaimerWebViewTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Null until agreeCommonDisclaimerImpl runs; set back to null in setUp because it is
         * static.
         */
        static String answer;

        @Implementation
        protected void agreeCommonDisclaimerImpl(byte[] confInfo, boolean flag, String id) {
            answer = id + ":" + flag;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInstNative.answer = null;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void agreeAnswersTheDisclaimerById() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        // The agree and leave texts, "Stay" and "Leave", are what the buttons should carry;
        // "rtms-7" is the id that the answer must echo.
        ZmRTMSDisclaimerWebViewDialog.show(fm, CmmDisclaimerInfo.newBuilder()
                .setTitle("Apps can access meeting content").setDescription("<p>An app receives the meeting's media.</p>")
                .setAgreeText("Stay").setLeaveText("Leave").setDisclaimerId("rtms-7").build());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by type among all fragments rather than by tag; if several matched,
        // the last one would be used.
        ZmRTMSDisclaimerWebViewDialog dialog = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ZmRTMSDisclaimerWebViewDialog) {
                dialog = (ZmRTMSDisclaimerWebViewDialog) f;
            }
        }
        assertNotNull(dialog);

        ((ZmAlertDialog) dialog.getDialog()).getButtonView(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // "rtms-7:true" shows the positive button passed the id taken from the info and an
        // agreeing flag.
        assertEquals("rtms-7:true", ShadowConfInstNative.answer);
    }
}
