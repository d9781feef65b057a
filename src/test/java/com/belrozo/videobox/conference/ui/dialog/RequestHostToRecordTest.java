/*
 * Checks the request-to-record dialog, with the native recording facade shadowed to count send
 * calls. The test also subscribes its own listener for the show-meeting-tip UI command, so the tip
 * posted after sending is caught in a field. setUp notes whether the gate was already loaded and
 * starts it, rebuilds the SDK components, marks the manager initialized and registers the
 * listener. tearDown undoes each of these, releasing the gate only if this test loaded it. The
 * test sends a request for a name and expects one send, then a tip with the request-sent id and
 * message.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingTipMessage;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/** A participant asks the host to record: Send hands the request to the core, and a tip says it was sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RequestHostToRecordTest.ShadowCmr.class})
public class RequestHostToRecordTest {

    /** The core's recording facade: counts the requests sent to the host. */
    @Implements(ZmCMRNative.class)
    public static class ShadowCmr {
        /**
         * Reset to 0 in setUp.
         */
        static int requests;

        @Implementation
        protected boolean sendRequestHostToRecordImpl(byte[] data) {
            requests++;
            return true;
        }
    }

    // Keeps the data of whatever command arrives; only the tip command is registered, so the cast
    // to TipInfo holds.
    private final UICmdListenerBase<Object> tips = new UICmdListenerBase<Object>(null) {
        @Override
        public <D> boolean handleUICommand(@NonNull UICommand<D> command) {
            tip = (MeetingTipMessage.TipInfo) command.getData();
            return true;
        }
    };
    private MeetingTipMessage.TipInfo tip;
    // Remembers whether the gate was loaded before, so tearDown releases only what setUp loaded.
    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
        // The recording facade is built anew, so it is made under this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowCmr.requests = 0;
        tip = null;
        // The same owner, session type and listener are passed to unregister in tearDown.
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, tips,
                Collections.singletonList(ZmConfUICmdType.ON_SHOW_MEETING_TIP));
    }

    @After
    public void tearDown() {
        InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, tips, null);
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void sendReachesTheCoreAndTellsTheRequestWasSent() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        ZmRequestHostToRecordDialog.showRequestDialog(fm, "Ann");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("ZmRequestHostToRecordDialog");
        assertNotNull(dialog);

        ((ZmAlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowCmr.requests);
        assertNotNull(tip);
        assertEquals(MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT, tip.getTipId());
        // Compared against the string resource rather than literal text, so the check holds under
        // any locale.
        assertEquals(activity.getString(R.string.zm_msg_request_host_record_sent_608902), tip.getMessage());

        // Runs the activity to destroy and drains the looper, so the dialog and activity are torn
        // down before the next test.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
