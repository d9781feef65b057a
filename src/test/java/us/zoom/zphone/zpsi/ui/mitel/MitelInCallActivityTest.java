/*
 * Starts the in-call activity with the current call being a conference, and presses the end-call
 * button. Shadows make "conf-1" the only call, in a conference, with role 0. The test passes only
 * if no hang-up reaches the call service and the end-call menu is among the activity's fragments.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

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

import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/** PHONE-24: ending a conference the user hosts on the Mitel in-call screen offers the host's choices instead of hanging up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MitelInCallActivityTest.ShadowPbxCallService.class, MitelInCallActivityTest.ShadowCallItem.class, MitelInCallActivityTest.ShadowPbxCallItem.class,
        MitelInCallActivityTest.ShadowCallService.class})
public class MitelInCallActivityTest {
    // This is the current call id and the only id that resolves to an item.
    private static final String CALL_ID = "conf-1";

    // Assigned by the test rather than setUp, so the tear-down destroys the activity that the test
    // started.
    private ActivityController<MitelInCallActivity> controller;

    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService extends ShadowCallService {
        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            return CALL_ID.equals(callId) ? 4L : 0L;
        }

        @Implementation
        protected String getCurrentCallIdImpl(long handle) {
            // Every query for the current call returns the conference.
            return CALL_ID;
        }
    }

    @Implements(ICallItemBase.class)
    public static class ShadowCallItem {
        @Implementation
        protected boolean isInConferenceImpl(long handle) {
            // Every call item reports being in a conference, with role 0.
            return true;
        }

        @Implementation
        protected int getConferenceRoleImpl(long handle) {
            return 0;
        }
    }

    /** Its own shadow, so call items of another test class's ICallItemBase shadow are not reused (Robolectric rebinds by class). */
    @Implements(PBXCallItem.class)
    public static class ShadowPbxCallItem extends ShadowCallItem {
    }

    @Implements(ICallService.class)
    public static class ShadowCallService {
        /**
         * Stays null until a call is handled, so null means no hang-up was sent.
         */
        static PhoneProtos.CmmSIPCallHandleCallProto handled;

        @Implementation
        protected int getCallCountImpl(long handle) {
            // The service reports exactly one call.
            return 1;
        }

        @Implementation
        protected boolean handleCallImpl(long handle, byte[] data) throws Exception {
            handled = PhoneProtos.CmmSIPCallHandleCallProto.parseFrom(data);
            return true;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        // Reset here because the field is static and outlives each test.
        ShadowCallService.handled = null;
    }

    @After
    public void tearDown() {
        controller.destroy();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void endingAHostedConferenceOffersTheHostsChoices() {
        controller = Robolectric.buildActivity(MitelInCallActivity.class).setup();
        MitelInCallActivity activity = controller.get();
        // Runs the work posted while the activity started, so the end-call button is ready to
        // respond.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnEndCall).performClick();
        // Runs the work the click posted, including adding the menu dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowCallService.handled);
        boolean menuShown = false;
        // The loop checks every fragment the activity holds, so the dialog's tag does not matter.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            menuShown |= fragment instanceof MitelEndCallContextMenuDialog;
        }
        assertTrue(menuShown);
    }
}
