/*
 * Shows the internal-only guest join dialog, presses Join and checks which native disclaimer call
 * it reached. A shadowed BOConfigHelper supplies the connector-mode flag that chooses between the
 * two calls. Both native calls are shadowed to write a tag plus the passed flag into one static
 * string. So "connector:true" or "internal:true" proves both which path ran and that it passed
 * true. setUp clears cached meeting instances, resets and reinitializes the SDK manager components
 * and MainboardGate, and clears the record; tearDown releases them in reverse. Static shadow state
 * is shared across tests, so each test sets the connector flag before joining.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;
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

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * A guest joining a meeting open only to its account: Join agrees to the disclaimer of the way the guest
 * came in (a meeting connector, or the internal-only mode).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GuestJoinDisclaimerTest.ShadowConfInstNative.class, GuestJoinDisclaimerTest.ShadowBOConfigHelper.class,
        GuestJoinDisclaimerTest.ShadowConfInst.class})
public class GuestJoinDisclaimerTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Last disclaimer call recorded as "kind:flag"; null until one runs, and setUp puts it
         * back to null before each test.
         */
        static String agreed;

        @Implementation
        protected void agreeMeetingConnectorGuestJoinDisclaimerImpl(byte[] confInfo, boolean flag) {
            agreed = "connector:" + flag;
        }

        @Implementation
        protected void agreeInternalMMRModeGuestJoinDisclaimerImpl(byte[] confInfo, boolean flag) {
            agreed = "internal:" + flag;
        }
    }

    // Gives any instance type a non-zero context handle, so the meeting appears to have a context.
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    @Implements(BOConfigHelper.class)
    public static class ShadowBOConfigHelper {
        /**
         * Read by the join path to pick the disclaimer; being static, each test sets it rather
         * than relying on the previous test's value.
         */
        static boolean connector;

        @Implementation
        protected static boolean isMeetingConnectorModeImpl() {
            return connector;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        // Components are reset before initialize so the native facades are made anew under this
        // test's shadows.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        // Clears the last test's record, so a join that agrees to nothing fails the assertEquals
        // with null instead of passing on stale data.
        ShadowConfInstNative.agreed = null;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    // Builds a fresh activity, shows the dialog, finds it by tag and clicks the positive button.
    // Each idle flushes posted fragment work and click handling, so the shadow has been called by
    // the time this returns.
    private void join() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        ZmNeedPromptInternalMMRModeGuestJoinDialog.show(fm);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must match the one the dialog uses when it shows itself; a mismatch gives null
        // here and the assertion fails.
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("NeedPromptInternalMMRModeGuestJoinDialog");
        assertNotNull(fragment);
        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectorGuestAgreesToTheConnectorDisclaimer() {
        ShadowBOConfigHelper.connector = true;
        join();
        assertEquals("connector:true", ShadowConfInstNative.agreed);
    }

    @Test
    public void internalModeGuestAgreesToTheInternalDisclaimer() {
        ShadowBOConfigHelper.connector = false;
        join();
        assertEquals("internal:true", ShadowConfInstNative.agreed);
    }
}
