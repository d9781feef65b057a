/*
 * Checks the whiteboard switch tip dialog under Robolectric. A shadow stands in for the native
 * whiteboard bridge: it returns a fixed phone number and counts requests to open the classic
 * whiteboard. Setup puts a fresh component holder into the SDK manager, so the whiteboard facade
 * is built again while this shadow is active. The test shows the tip and drains the main looper so
 * the fragment commits. It then checks that the message contains the number, clicks the neutral
 * button and expects exactly one classic open.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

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
import us.zoom.component.sdk.meetingsdk.jni.webwhiteboard.ZmWebWbNative;
import us.zoom.proguard.ComponentHolder;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** MEETING_SHELL-11: the switch tip shows the meeting's phone number, and "use classic whiteboard" opens the classic one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmSwitchOldWbTipDialogTest.ShadowWebWb.class)
public class ZmSwitchOldWbTipDialogTest {

    @Implements(ZmWebWbNative.class)
    public static class ShadowWebWb {
        /**
         * Static so the test can read it after the dialog's click handler has run; static state
         * outlives one test, so the test sets it back to zero first.
         */
        static int classicOpened;

        @Implementation
        protected String getPhoneNumber(ConfInstInfo info) {
            // Fixed value that the dialog's message text is asserted to contain.
            return "+1 555 0100";
        }

        @Implementation
        protected void openClassicWhiteboard(ConfInstInfo info) {
            classicOpened++;
        }
    }

    @Before
    public void freshNativeBridge() {
        // The whiteboard facade is made once per bridge: build it anew under this test's shadow.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "components", new ComponentHolder());
    }

    @Test
    public void classicButtonOpensTheClassicWhiteboard() {
        // Reset here because the static count would otherwise keep calls from earlier tests in the
        // same run.
        ShadowWebWb.classicOpened = 0;
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmSwitchOldWbTipDialog.showSwitchTip(activity);
        // showSwitchTip commits a fragment through the manager; idling the main looper lets that
        // transaction run before the lookup by tag below.
        shadowOf(Looper.getMainLooper()).idle();

        ZmSwitchOldWbTipDialog dialog = (ZmSwitchOldWbTipDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("ZmSwitchOldWbTipDialog");
        ZmAlertDialog alert = (ZmAlertDialog) dialog.getDialog();
        TextView message = alert.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("+1 555 0100"));

        // Clicking the neutral button must reach openClassicWhiteboard; the looper is drained
        // again so anything the click posts runs before the count is checked against 1.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowWebWb.classicOpened);
    }
}
