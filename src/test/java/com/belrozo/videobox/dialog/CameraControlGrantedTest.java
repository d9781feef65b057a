/*
 * Opens the camera-control-granted dialog for user 7 and presses its positive button, with
 * ShareUtils shadowed so that each test decides whether starting control is allowed and the shadow
 * records which user control was started for. A meeting-tip listener, registered in setUp and
 * removed in tearDown, captures the tip id the dialog posts, so the refused case can check for the
 * error tip. startControl is the shared sequence; the two tests differ only in the allowed flag
 * they set first.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.context.ZmUISessionType;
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

import java.util.Collections;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingTipMessage;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * Someone in the meeting gives the user control of their camera: starting control reaches the core, and a
 * refused start shows the error tip instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraControlGrantedTest.ShadowConfInst.class, CameraControlGrantedTest.ShadowUser.class,
        CameraControlGrantedTest.ShadowShareUtils.class})
public class CameraControlGrantedTest {

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getUserByIdImpl(int confInstType, long userId) {
            // Only user 7 resolves to a user handle (70); any other id gets 0.
            return userId == 7 ? 70 : 0;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected String getScreenNameImpl(long handle) {
            // Every user handle reports the screen name Ann.
            return "Ann";
        }
    }

    @Implements(ShareUtils.class)
    public static class ShadowShareUtils {
        /**
         * These statics carry state between the test and the shadow: each test sets allowed before
         * startControl, and started is reset to 0 in setUp and stays 0 if no start happens.
         */
        static boolean allowed;
        static long started;

        @Implementation
        protected static boolean canStartCameraControlImpl(int confInstType, long userId) {
            return allowed;
        }

        @Implementation
        protected static boolean startCameraControlImpl(int confInstType, long userId) {
            started = userId;
            return true;
        }
    }

    // Catches ON_SHOW_MEETING_TIP commands and keeps the last tip id; the cast assumes every such
    // command carries a MeetingTipMessage.TipInfo.
    private final UICmdListenerBase<Object> tips = new UICmdListenerBase<Object>(null) {
        @Override
        public <D> boolean handleUICommand(@NonNull UICommand<D> command) {
            tip = ((MeetingTipMessage.TipInfo) command.getData()).getTipId();
            return true;
        }
    };
    // Null until a tip arrives; setUp clears it before each test.
    private MeetingTipsID tip;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        MainboardGate.initialize();
        ShadowShareUtils.started = 0;
        tip = null;
        // Registered against this test object for the Dialog session; tearDown unregisters the
        // same listener so it does not outlive the test.
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, tips,
                Collections.singletonList(ZmConfUICmdType.ON_SHOW_MEETING_TIP));
    }

    @After
    public void tearDown() {
        InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, tips, null);
        MainboardGate.release();
    }

    private void startControl() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // User 7 is the only user the ConfInst shadow knows, and the dialog is found by that id as
        // its tag.
        AlertFECCAddedDialog.showDialog(fm, true, 7, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("7");
        assertNotNull(fragment);
        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startReachesTheCore() {
        ShadowShareUtils.allowed = true;
        startControl();
        assertEquals(7, ShadowShareUtils.started);
    }

    @Test
    public void refusedStartShowsTheErrorTip() {
        ShadowShareUtils.allowed = false;
        startControl();
        // started keeps its setUp value of 0, so startCameraControl was never called.
        assertEquals(0, ShadowShareUtils.started);
        assertEquals(MeetingTipsID.TIP_FECC_ERROR_START_CAMERA_CONTROL, tip);
    }
}
