/*
 * Opens the backstage move dialog on a plain ZMActivity and presses its positive button.
 * ZmGRMgrNative is shadowed so each test chooses whether the user may join via the entrance and
 * join requests are counted. The pressPositive helper shows the dialog, checks it is on screen and
 * clicks the positive button. Each test then expects a join count of 1 when joining is allowed and
 * 0 when it is not. Setup clears ConfContext2's meeting instances and user lists and reinitialises
 * the SDK and MainboardGate.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUserList;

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
import us.zoom.component.sdk.meetingsdk.jni.gr.ZmGRMgrNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The backstage (green room) move prompt outside the backstage: a panelist who may enter gets an Enter button that
 * joins the backstage; one who may not only gets OK, and OK joins nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GRMoveConfirmTest.ShadowGRMgrNative.class, GRMoveConfirmTest.ShadowUserList.class})
public class GRMoveConfirmTest {

    @Implements(ZmGRMgrNative.class)
    public static class ShadowGRMgrNative {
        /**
         * Set by each test before pressPositive, so the dialog sees the chosen value when it is
         * shown.
         */
        static boolean canJoin;
        /**
         * Counts calls to joinGR; reset to 0 in setUp because the static field outlives each test
         * instance.
         */
        static int joins;

        @Implementation
        protected boolean canIJoinViaEntranceImpl() {
            return canJoin;
        }

        @Implementation
        protected boolean joinGRImpl() {
            joins++;
            return true;
        }
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            // The instance type is ignored, so every meeting type gets handle 5 for the current
            // user.
            return 5;
        }
    }

    // Both ConfContext2 caches are cleared so meeting instances and user lists are made again
    // under this class's shadows.
    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowGRMgrNative.joins = 0;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    private void pressPositive() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = conf.getSupportFragmentManager();
        ZmNewGRMoveConfirmDialog.show(fm);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmNewGRMoveConfirmDialog.class.getName());
        assertNotNull(fragment);
        ZmAlertDialog dialog = (ZmAlertDialog) fragment.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The helper presses whichever button holds the positive slot, so both tests drive the
        // same click and differ only in canJoin.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enterJoinsTheBackstageWhenAllowed() {
        ShadowGRMgrNative.canJoin = true;
        pressPositive();
        // Exactly one join for one press.
        assertEquals(1, ShadowGRMgrNative.joins);
    }

    @Test
    public void barredPanelistOnlyGetsOk() {
        ShadowGRMgrNative.canJoin = false;
        pressPositive();
        // With joining barred, the positive click must not reach joinGR.
        assertEquals(0, ShadowGRMgrNative.joins);
    }
}
