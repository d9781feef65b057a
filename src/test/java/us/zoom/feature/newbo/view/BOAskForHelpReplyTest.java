/*
 * Shadows the native BO helper so replyAskForHelp stores its two arguments in static fields. The
 * SDK components are reset before the test, so the BO module is built on that shadow. The test
 * shows the help dialog for a BOJoinInfo, clicks its negative button, idles the looper, and checks
 * what the shadow recorded.
 */
package us.zoom.feature.newbo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOJavaHelperNative;
import us.zoom.proguard.BOJoinInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** A host's answer to a breakout room's help request goes through the SDK's BO module to the core's BO helper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BOAskForHelpReplyTest.ShadowBOJavaHelper.class)
public class BOAskForHelpReplyTest {

    /** The native core's BO helper: records the last help reply. */
    @Implements(ZmBOJavaHelperNative.class)
    public static class ShadowBOJavaHelper {
        /**
         * Starts at -1, so the assertions fail if the native call is never reached.
         */
        static long joinIndex = -1;
        static int reply = -1;

        @Implementation
        public boolean replyAskForHelp(long j, int i) {
            joinIndex = j;
            reply = i;
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        // Without this reset, a BO facade built by an earlier test, without this shadow, could be
        // reused and the reply would not be recorded.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void laterAnswersTheRequestOfThatUser() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        // The dialog is found by the "ask_help" tag given here; the BOJoinInfo carries the values
        // 7 and 3 and a name.
        ZmNewBOAskForHelpDialogFragment.showAskForHelpWithArgs(fm, new BOJoinInfo(7L, 3L, "Ann"), "ask_help");
        shadowOf(Looper.getMainLooper()).idle();
        ZmNewBOAskForHelpDialogFragment dialog = (ZmNewBOAskForHelpDialogFragment) fm.findFragmentByTag("ask_help");
        assertNotNull(dialog);

        ((ZmAlertDialog) dialog.getDialog()).getButtonView(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first BOJoinInfo value, 7, reaches the native helper as its first argument; the
        // negative button is expected to send reply 1.
        assertEquals(7L, ShadowBOJavaHelper.joinIndex);
        assertEquals(1, ShadowBOJavaHelper.reply);
    }
}
