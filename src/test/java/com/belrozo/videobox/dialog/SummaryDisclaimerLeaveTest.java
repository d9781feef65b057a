/*
 * Shows the summary disclaimer dialog, clicks its negative button and checks that the shadowed
 * native leaveConference was called. The shadow also gives every instance type a non-zero context
 * handle. setUp clears the cached meeting instances and the static left flag before initializing
 * MainboardGate, so each run starts with no recorded leave.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;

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

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The meeting summary disclaimer: a participant who does not accept it (no summary of theirs to
 * stop) leaves the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SummaryDisclaimerLeaveTest.ShadowConfInst.class})
public class SummaryDisclaimerLeaveTest {

    /** The native core's meeting: it has a context; records leaving. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Static across tests; setUp resets it to false so a leave from an earlier test cannot
         * make this one pass.
         */
        static boolean left;

        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }

        /**
         * Records the call and reports success for any instance type.
         */
        @Implementation
        protected boolean leaveConferenceImpl(int confInstType) {
            left = true;
            return true;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        MainboardGate.initialize();
        ShadowConfInst.left = false;
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void leaveConferenceLeavesTheMeeting() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        ZmSummaryDisclaimerDialog dialog = ZmSummaryDisclaimerDialog.newInstance();
        // Shown with an explicit tag through DialogFragment's own show rather than a static
        // helper.
        dialog.show(fm, "ZmSummaryDisclaimerDialog");
        shadowOf(Looper.getMainLooper()).idle();
        // getDialog is non-null only after the fragment has built its dialog, which the idle above
        // makes happen.
        assertNotNull(dialog.getDialog());

        ((ZmAlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets any work the click posted run before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowConfInst.left);
    }
}
