/*
 * Checks the reclaim-host offer using three shadows. The meeting utility counts reclaim requests,
 * the user list reports handle 5 as the local user, and the user reports whatever the static host
 * flag holds. setUp clears cached user lists, initializes the gate, resets both statics, shows the
 * dialog and drains the looper, so each test starts with the dialog added. One test presses the
 * positive button and expects exactly one reclaim. The other sets host to true, posts a user
 * command event and expects the fragment to be gone.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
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

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The original host is offered the host role back: Reclaim host asks the core for it, and the offer closes
 * once the user is host again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReclaimHostTest.ShadowMeetingUtil.class, ReclaimHostTest.ShadowUserList.class,
        ReclaimHostTest.ShadowUser.class})
public class ReclaimHostTest {

    @Implements(ConfMeetingUtil.class)
    public static class ShadowMeetingUtil {
        /**
         * Reset to 0 in setUp; counting, rather than a flag, also shows up a second call.
         */
        static int reclaims;

        @Implementation
        protected static boolean reclaimHostImpl() {
            reclaims++;
            return true;
        }
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            // Handle 5 is returned for any instance type.
            return 5;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        /**
         * False from setUp, so the offer is shown while the user is not host.
         */
        static boolean host;

        @Implementation
        protected boolean isHostImpl(long handle) {
            return host;
        }
    }

    // The full class name, which must equal the tag that showDialog uses.
    private static final String TAG = ZmConfReclaimHostDialog.class.getName();
    private FragmentManager fm;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        MainboardGate.initialize();
        ShadowMeetingUtil.reclaims = 0;
        ShadowUser.host = false;
        fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        ZmConfReclaimHostDialog.showDialog(fm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void reclaimAsksTheCore() {
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(TAG);
        assertNotNull(fragment);
        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowMeetingUtil.reclaims);
    }

    @Test
    public void offerClosesWhenTheUserIsHostAgain() {
        // Set before the event is posted, so a host check made in response to the event sees true.
        ShadowUser.host = true;
        ConfLiveDataRegistry.postUserCmd(new ConfCmdEvent(1, 1, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag(TAG));
    }
}
