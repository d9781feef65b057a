/*
 * Checks the dialog a host sees when an attendee asks for a recording. The shadowed recording
 * facade records the request id and user id as id/user, the denied flag, and whether start was
 * called, and it always allows a start. setUp rebuilds the SDK components, marks the manager
 * initialized by reflection, starts the gate and resets the records; tearDown undoes the flag and
 * the gate. The test shows the dialog for request req-9 from user 9, presses the positive button,
 * and expects req-9/9, not denied, and a started recording.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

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
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.SmartRecordingRequest;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * An attendee asks the host to record: Start recording accepts the request and starts the cloud
 * recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmartRecordingRequestTest.ShadowCmr.class})
public class SmartRecordingRequestTest {

    /** The native core's recording facade: cloud recording may start; records the answer and the start. */
    @Implements(ZmCMRNative.class)
    public static class ShadowCmr {
        static String answered;
        /**
         * Boxed and reset to null; assertFalse on a null Boolean throws while unboxing, so that
         * assert also proves an answer was sent.
         */
        static Boolean denied;
        static boolean started;

        @Implementation
        protected boolean respondSmartRecordingRequestImpl(byte[] data, String requestId, long userId, boolean isDenied) {
            answered = requestId + "/" + userId;
            denied = isDenied;
            return true;
        }

        @Implementation
        protected boolean canStartCMRImpl(byte[] data) {
            // Always true, so any start check the dialog makes passes.
            return true;
        }

        @Implementation
        protected boolean startCMRImpl(byte[] data) {
            started = true;
            return true;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        MainboardGate.initialize();
        ShadowCmr.answered = null;
        ShadowCmr.denied = null;
        ShadowCmr.started = false;
    }

    @After
    public void tearDown() {
        MainboardGate.release();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void startRecordingAcceptsTheRequestAndRecords() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        ZmReceiveRequestingSmartRecordingDialog dialog =
                ZmReceiveRequestingSmartRecordingDialog.newInstance(new SmartRecordingRequest("req-9", 9L));
        // Shown under its class name as tag, with the looper drained so the dialog exists before
        // its button is read.
        dialog.show(fm, "ZmReceiveRequestingSmartRecordingDialog");
        shadowOf(Looper.getMainLooper()).idle();

        ((ZmAlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("req-9/9", ShadowCmr.answered);
        assertFalse(ShadowCmr.denied);
        assertTrue(ShadowCmr.started);
    }
}
