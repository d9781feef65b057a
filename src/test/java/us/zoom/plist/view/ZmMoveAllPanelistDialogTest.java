/*
 * Tests the move-all-panelists dialog by showing it in a Robolectric activity, clicking one of its
 * buttons and checking what reached the shadowed native GR manager. ShadowGRMgr replaces
 * ZmGRMgrNative: it answers the role query with 7 when the host is included and 3 otherwise, and
 * records each move call as a string. Each test calls show, which finds the dialog fragment by its
 * class-name tag and returns its alert dialog. The test then clicks a button and drains the main
 * looper so the click's work runs before the recorded string is compared.
 */
package us.zoom.plist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.gr.ZmGRMgrNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** The host's "move all panelists" choice moves the core's panelist role (with or without the host) in the chosen direction. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmMoveAllPanelistDialogTest.ShadowGRMgr.class)
public class ZmMoveAllPanelistDialogTest {

    /** The native core's GR manager: records the last move-all call. */
    @Implements(ZmGRMgrNative.class)
    public static class ShadowGRMgr {
        /**
         * Static so the tests can read it without reaching the shadow instance; it is cleared
         * before each test, so a test whose click makes no move call sees null rather than an
         * earlier test's string.
         */
        static String last;

        @Implementation
        public int getPanelistGRRole(boolean includeMyself) {
            // Distinct answers let the assertion tell which role query the dialog made: "role=7"
            // means includeMyself was true, "role=3" that it was false.
            return includeMyself ? 7 : 3;
        }

        @Implementation
        public boolean moveAllEnterOrLeaveGR(int grRole, boolean enter) {
            // Builds text such as "enter role=7", which the tests compare exactly.
            last = (enter ? "enter" : "leave") + " role=" + grRole;
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ShadowGRMgr.last = null;
    }

    private ZmAlertDialog show(boolean moveToGr) {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmMoveAllPanelistDialog.showMoveAll(host, moveToGr);
        // The fragment lookup follows a looper idle, so any work that showMoveAll posts to the
        // main thread, such as a fragment commit, has run first.
        shadowOf(Looper.getMainLooper()).idle();
        ZmMoveAllPanelistDialog dialog = (ZmMoveAllPanelistDialog) host.getSupportFragmentManager()
                .findFragmentByTag(ZmMoveAllPanelistDialog.class.getName());
        assertNotNull(dialog);
        return (ZmAlertDialog) dialog.getDialog();
    }

    @Test
    public void includeMyselfMovesEveryoneToTheBackstage() {
        show(true).getButtonView(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("enter role=7", ShadowGRMgr.last);
    }

    @Test
    public void moveAllToTheWebinarLeavesMyselfInTheBackstage() {
        show(false).getButtonView(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("leave role=3", ShadowGRMgr.last);
    }
}
