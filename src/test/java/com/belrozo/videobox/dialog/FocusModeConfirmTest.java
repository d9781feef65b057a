/*
 * Confirms the start-focus-mode dialog and checks what reaches the core: focus mode turned on and,
 * only when at least 3 users are not on hold, leadership mode for the host. Shadows fake a
 * connected conference, a host handle whose user has node 42 and is sending video, a settable
 * count of users not on hold, and a video session that records the leader. Each test sets the
 * count, runs startFocusMode and reads the recorded values; setUp clears cached core objects and
 * resets those values.
 */
package com.belrozo.videobox.dialog;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import org.robolectric.util.ReflectionHelpers;
import android.util.SparseArray;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * MEETING_FEATURES-5: starting focus mode from its confirm dialog turns it on and, with at least 3 users not on
 * hold, puts the host (sending video, nobody spotlighted) in leadership mode; with fewer users only focus mode starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FocusModeConfirmTest.ShadowConfInst.class, FocusModeConfirmTest.ShadowUserList.class,
        FocusModeConfirmTest.ShadowUser.class, FocusModeConfirmTest.ShadowConfInstNative.class,
        FocusModeConfirmTest.ShadowVideoSession.class})
public class FocusModeConfirmTest {

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Boxed so that null, meaning turnMeetingFocusModeOnOff was never called, can be told
         * apart from a call with false.
         */
        static Boolean focusMode;

        @Implementation
        protected boolean isConfConnectedImpl(int confInstType) {
            return true;
        }

        @Implementation
        protected boolean turnMeetingFocusModeOnOffImpl(int confInstType, boolean on) {
            focusMode = on;
            return true;
        }
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getHostUserImpl(int confInstType) {
            // Every instance type gets the same host handle 7, and ShadowUser gives every handle
            // node 42.
            return 7;
        }
    }

    /** The host: node 42, sending video. */
    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected long getNodeIdImpl(long handle) {
            return 42;
        }

        @Implementation
        protected byte[] getVideoStatusObjImpl(long handle) {
            // Every user reports sending video, one of the host conditions for leadership mode.
            return ConfAppProtos.CmmVideoStatus.newBuilder().setIsSending(true).build().toByteArray();
        }
    }

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Set by each test before startFocusMode; the shadow returns it whatever the arguments
         * are.
         */
        static int usersNotOnHold;

        @Implementation
        protected int getClientWithoutOnHoldUserCount(ConfInstInfo c, boolean flag) {
            return usersNotOnHold;
        }
    }

    @Implements(VideoSessionMgr.class)
    public static class ShadowVideoSession {
        /**
         * -1 means no leader; turning the mode on stores the user id passed, and turning it off
         * goes back to -1.
         */
        static long leader = -1;

        @Implementation
        protected boolean setLeadShipModeImpl(int confInstType, boolean on, long userId) {
            leader = on ? userId : -1;
            return true;
        }
    }

    @Before
    public void setUp() {
        // An earlier test of this sandbox may have made these core objects without this test's shadows: the app makes them anew.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ShadowConfInst.focusMode = null;
        ShadowVideoSession.leader = -1;
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    private void startFocusMode() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = conf.getSupportFragmentManager();
        ConfirmStartFocusModeDialog.showDialog(fm);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("ConfirmStartFocusModeDialog");
        assertNotNull(fragment);
        ZmAlertDialog dialog = (ZmAlertDialog) fragment.getDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSpotlightsTheHostWithThreeUsers() {
        ShadowConfInstNative.usersNotOnHold = 3;
        startFocusMode();
        assertEquals(Boolean.TRUE, ShadowConfInst.focusMode);
        // 42 is the host's node id from ShadowUser, passed on as the leader's user id.
        assertEquals(42, ShadowVideoSession.leader);
    }

    @Test
    public void startWithTwoUsersOnlyTurnsFocusModeOn() {
        ShadowConfInstNative.usersNotOnHold = 2;
        startFocusMode();
        assertEquals(Boolean.TRUE, ShadowConfInst.focusMode);
        // With 2 users, fewer than the 3 of the other test, leader stays -1, so leadership mode
        // was not turned on for anyone.
        assertEquals(-1, ShadowVideoSession.leader);
    }
}
