/*
 * Runs the practice-session start dialog through its two clicks and checks the command number that
 * reaches the core. A shadow of ZmConfInstNative records the last command passed to
 * handleConfCmdImpl and reports success. setUp resets the SDK components, initializes
 * MainboardGate and then the SDK manager, and zeroes the recorded command. tearDown releases the
 * SDK manager and then the gate, in reverse order.
 */
package us.zoom.aicplus.conf.dialog.ohter;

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
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** The webinar practice session offer: Start now, then Start, sends the start-practice command (133) to the core. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PracticeSessionStartTest.ShadowConfInstNative.class})
public class PracticeSessionStartTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Holds only the last command, so any later call overwrites it; 0 after setUp means
         * nothing was sent.
         */
        static int cmd;

        @Implementation
        protected boolean handleConfCmdImpl(byte[] confInfo, int n) {
            cmd = n;
            return true;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInstNative.cmd = 0;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void startNowThenStartSendsTheCommand() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        ZmAicPracticeSessionStartDialogFragment.showPracticeDialog(fm);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is tagged with its class's full name.
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicPracticeSessionStartDialogFragment.class.getName());
        assertNotNull(fragment);
        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral click opens a second prompt, which exists only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // The confirmation is a separate alert, fetched as the latest dialog Robolectric recorded.
        ZmAlertDialog prompt = (ZmAlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The command must be sent by the positive click on the prompt, not by the earlier neutral
        // click alone.
        assertEquals(133, ShadowConfInstNative.cmd);
    }
}
