/*
 * Opens the end-call menu for conference "conf-1" and picks the first entry. The shadowed call
 * services record every hang-up request in order. The call item shadow reports two members,
 * "member-0" and "member-1". The test checks that each member is hung up before the conference
 * itself.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/** The host's end-call menu of a conference: "end for all" hangs up each member's call, then the conference. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MitelEndCallContextMenuDialogTest.ShadowPbxCallService.class,
        MitelEndCallContextMenuDialogTest.ShadowCallItem.class, MitelEndCallContextMenuDialogTest.ShadowPbxCallItem.class,
        MitelEndCallContextMenuDialogTest.ShadowCallService.class})
public class MitelEndCallContextMenuDialogTest {
    // This is the only id the PBX lookup resolves to an item.
    private static final String CALL_ID = "conf-1";

    // Built in setUp and destroyed in tearDown.
    private ActivityController<ZMActivity> controller;

    // This shadow extends ShadowCallService, so handleCall on the PBX service is also recorded in
    // the shared list.
    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService extends ShadowCallService {
        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            return CALL_ID.equals(callId) ? 4L : 0L;
        }
    }

    @Implements(ICallItemBase.class)
    public static class ShadowCallItem {
        @Implementation
        protected int getConferenceParticipantsCountImpl(long handle) {
            return 2;
        }

        @Implementation
        protected String getConferenceParticipantCallItemByIndexImpl(long handle, int index) {
            // Member ids are built from the index: 0 gives "member-0" and 1 gives "member-1".
            return "member-" + index;
        }
    }

    /**
     * The PBX call items get a shadow of their own, so the next test class that shadows ICallItemBase differently
     * makes its call items with its own shadow (Robolectric rebinds only the classes whose shadow changes).
     */
    @Implements(PBXCallItem.class)
    public static class ShadowPbxCallItem extends ShadowCallItem {
    }

    @Implements(ICallService.class)
    public static class ShadowCallService {
        /**
         * Static, because the test reads it through the class. setUp and tearDown both clear it,
         * so results from earlier tests are dropped.
         */
        static final List<PhoneProtos.CmmSIPCallHandleCallProto> handled = new ArrayList<>();

        @Implementation
        protected boolean handleCallImpl(long handle, byte[] data) throws Exception {
            // The native call takes bytes, so they are parsed back into the proto for the
            // assertions.
            handled.add(PhoneProtos.CmmSIPCallHandleCallProto.parseFrom(data));
            return true;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        ShadowCallService.handled.clear();
        controller = Robolectric.buildActivity(ZMActivity.class).setup();
    }

    /** Closing the page takes the menu's call listeners off the shared listener lists. */
    @After
    public void tearDown() {
        controller.destroy();
        ShadowCallService.handled.clear();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void endForAllHangsUpTheMembersThenTheConference() {
        ZMActivity activity = controller.get();
        // show takes the activity, its fragment manager and the call id of the conference to end.
        MitelEndCallContextMenuDialog dialog = MitelEndCallContextMenuDialog.Companion.show(activity,
                activity.getSupportFragmentManager(), CALL_ID);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog);

        // Position 0 is the entry the test uses for "end for all". The view argument is null and
        // the click is not checked for it.
        dialog.onItemClick(null, 0);

        List<String> ended = new ArrayList<>();
        // Every recorded request must have action type 6 and hang-up cause 43.
        for (PhoneProtos.CmmSIPCallHandleCallProto proto : ShadowCallService.handled) {
            assertEquals(6, proto.getActionType());
            assertEquals(43, proto.getHangupCauseDesc());
            ended.add(proto.getCallId());
        }
        // The order is strict: members by index first, then the conference.
        assertEquals(List.of("member-0", "member-1", CALL_ID), ended);
    }
}
