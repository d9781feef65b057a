/*
 * Checks that the whiteboard tip dialog of type TYPE_SHARE_TO_WB_HOST shows the host-share message
 * and that its positive button starts a new meeting whiteboard share exactly once. A shadow of the
 * whiteboard native interface counts the start calls. Before the test, a fresh ComponentHolder is
 * set on the SDK manager so the whiteboard facade is made under that shadow. The test finds the
 * dialog by tag, reads its message from the standard message view, and clicks the button directly.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import static org.junit.Assert.assertEquals;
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
import us.zoom.videomeetings.AppResources;

/** MEETING_SHELL-11: a host who shares and opens a whiteboard is told so, and Continue starts the new whiteboard share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmOpenWhiteboardTipDialogTest.ShadowWebWb.class)
public class ZmOpenWhiteboardTipDialogTest {

    @Implements(ZmWebWbNative.class)
    public static class ShadowWebWb {
        /**
         * Static counter, set to zero at the start of the test.
         */
        static int started;

        @Implementation
        protected void startMeetingNewWhiteboardShare(ConfInstInfo info) {
            // Counts each call without starting anything.
            started++;
        }
    }

    @Before
    public void freshNativeBridge() {
        // The whiteboard facade is made once per bridge: build it anew under this test's shadow.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "components", new ComponentHolder());
    }

    @Test
    public void continueStartsTheWhiteboardShare() {
        ShadowWebWb.started = 0;
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmOpenWhiteboardTipDialog.showTipDialog(activity, ZmOpenWhiteboardTipDialog.TYPE_SHARE_TO_WB_HOST);
        // Commits the show so the fragment and its dialog exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        ZmOpenWhiteboardTipDialog dialog = (ZmOpenWhiteboardTipDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("ZmOpenWhiteboardTipDialog");
        ZmAlertDialog alert = (ZmAlertDialog) dialog.getDialog();
        TextView message = alert.findViewById(android.R.id.message);
        // Compares the shown text with the resource string for the host-share type.
        assertEquals(activity.getString(AppResources.string.zm_dashboard_open_tip_share_to_wb_host_296308),
                message.getText().toString());

        // Clicks the positive button directly; the idle after it lets any posted work run before
        // the count is checked.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowWebWb.started);
    }
}
