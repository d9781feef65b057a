/*
 * Drives the PBX in-call screen under Robolectric, with native call-service methods answering for
 * a single call: id CALL_ID, handle 4 and trace id TRACE_ID. Each test first makes the call-action
 * sink report that call, then finds the started PBXInCallActivity intent and builds the screen
 * from it. The command test feeds control commands through the call-control sink and reads the
 * request captured in the static handled field, which setUp clears. The panel tests click items 3
 * and 13 and inspect the dial pad fragment or the started SimpleActivity.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.sip.PhonePBXInviteToMeetingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.ISIPCallControlSinkUI;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/**
 * PHONE-2: for a user signed in from the launcher, a call the core reports answered opens the PBX in-call screen; the
 * app that controls the user's calls ends the call shown there (command 4), and only for the call its trace id names;
 * its add-call button opens the dial pad and its invite button the invite-to-meeting page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXInCallActivityTest.ShadowPbxCallService.class, PBXInCallActivityTest.ShadowCallItem.class,
        PBXInCallActivityTest.ShadowPbxCallItem.class, PBXInCallActivityTest.ShadowCallService.class})
public class PBXInCallActivityTest {
    // The lookup shadow checks this id, every call-item shadow returns it, and command() sends it,
    // so the screen, the core lookup and each command agree on one call.
    private static final String CALL_ID = "call-1";
    // Only a command carrying this trace id names the reported call; the first test sends another
    // trace id to show such a command is ignored.
    private static final String TRACE_ID = "trace-1";

    // Set only once answerCall builds the screen; tearDown destroys it only when present, so a
    // test that fails earlier skips the destroy.
    private ActivityController<PBXInCallActivity> controller;

    /** The core's PBX call service (the signed-in user's, see the core's stand-in): one answered call. */
    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService extends ShadowCallService {
        /**
         * Returns the non-zero handle 4 only for CALL_ID and 0 for any other id.
         */
        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            return CALL_ID.equals(callId) ? 4L : 0L;
        }

        /**
         * Only index 0 maps to handle 4, which matches the count of 1 that getCallCountImpl
         * returns.
         */
        @Implementation
        protected long getCallItemByIndexImpl(long handle, int index) {
            return index == 0 ? 4L : 0L;
        }

        @Implementation
        protected String getCurrentCallIdImpl(long handle) {
            return CALL_ID;
        }
    }

    @Implements(ICallItemBase.class)
    public static class ShadowCallItem {
        /**
         * Every item handle, whatever its value, reports CALL_ID and the fixed status 2, so handle
         * 4 from either lookup reads as the one call.
         */
        @Implementation
        protected String getCallIDImpl(long handle) {
            return CALL_ID;
        }

        @Implementation
        protected int getCallStatusImpl(long handle) {
            return 2;
        }
    }

    @Implements(PBXCallItem.class)
    public static class ShadowPbxCallItem extends ShadowCallItem {
        @Implementation
        protected String getTraceIdImpl(long handle) {
            return TRACE_ID;
        }
    }

    @Implements(ICallService.class)
    public static class ShadowCallService {
        /**
         * Static so the test can read what the app sent after the sink call returns; it stays null
         * until handleCallImpl runs.
         */
        static PhoneProtos.CmmSIPCallHandleCallProto handled;

        @Implementation
        protected int getCallCountImpl(long handle) {
            return 1;
        }

        @Implementation
        protected boolean handleCallImpl(long handle, byte[] data) throws Exception {
            // Parses the bytes the app sent so the assertions can read single fields, and true
            // reports success back to the caller.
            handled = PhoneProtos.CmmSIPCallHandleCallProto.parseFrom(data);
            return true;
        }
    }

    @Before
    public void setUp() {
        // Cleared before each test so a request left by an earlier test cannot satisfy the
        // assertions.
        ShadowCallService.handled = null;
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        SignInSupport.closeMainTabs();
    }

    /** The core reports the call answered (its call service's sink); returns the in-call screen the app opens. */
    private PBXInCallActivity answerCall() {
        // Reports a result for CALL_ID with the fixed arguments 1, true and 0, which the tests
        // rely on to open the in-call screen.
        ICallServiceListenerUI.getInstance().OnCallActionResult(CALL_ID, 1, true, 0);
        Intent started;
        // Drains started intents until one targets PBXInCallActivity, skipping any other activity
        // started along the way; a null means the queue ran out, which fails the assert.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !PBXInCallActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the in-call screen was not opened", started);
        // setup takes the screen through create, start and resume to visible, and the idle runs
        // work posted meanwhile so the views are ready.
        controller = Robolectric.buildActivity(PBXInCallActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    // Serializes a control command for CALL_ID in which only cmd and the trace id vary, e.g.
    // command(4, TRACE_ID) for the matching call.
    private static byte[] command(int cmd, String traceId) {
        return PhoneProtos.CmmPbxDirectCallControlProto.newBuilder().setCallId(CALL_ID).setCmd(cmd).setTraceId(traceId)
                .build().toByteArray();
    }

    @Test
    public void theControllersEndCommandHangsUpTheCallItsTraceIdNames() {
        answerCall();

        ISIPCallControlSinkUI.getInstance().OnCallControlCommand(command(4, "trace-of-an-earlier-call"));
        // Still null here means the command with the unknown trace id never reached
        // handleCallImpl.
        assertNull(ShadowCallService.handled);

        ISIPCallControlSinkUI.getInstance().OnCallControlCommand(command(4, TRACE_ID));
        // The matching trace id reaches handleCallImpl, and the fields read back are the ones the
        // app wrote into the request.
        assertEquals(CALL_ID, ShadowCallService.handled.getCallId());
        assertEquals(6, ShadowCallService.handled.getActionType());
        assertEquals(46, ShadowCallService.handled.getHangupCauseDesc());
    }

    @Test
    public void addCallOpensTheDialPad() {
        answerCall().onPanelItemClick(3);
        // The idle lets the fragment transaction the click started commit before the search.
        shadowOf(Looper.getMainLooper()).idle();

        // The dial pad may sit in a child fragment manager, hence the recursive search.
        SipDialKeyboardFragment dialPad = findDialPad(controller.get().getSupportFragmentManager());
        assertTrue(dialPad.requireView().findViewById(R.id.directoryListView) instanceof PbxDialKeyBoardSearchListView);
    }

    @Test
    public void inviteToMeetingOpensTheInvitePage() {
        answerCall().onPanelItemClick(13);

        // The invite page is started from the in-call activity, so its intent is read from that
        // activity's shadow rather than the application's.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(PhonePBXInviteToMeetingFragment.class.getName())
                instanceof PhonePBXInviteToMeetingFragment);
    }

    @Test
    public void theInvitePageClosesWhenThePhoneSystemTurnsItsOptionOff() {
        answerCall().onPanelItemClick(13);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // option 47 changed and the core answers it off
        IDataServiceListenerUI.getInstance().OnPBXFeatureOptionsChanged(PhoneProtos.CmmPBXFeatureOptionChangedBits.newBuilder()
                .addChangedBit(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBitIdx(47).setAction(0))
                .build().toByteArray());
        // Delivers the option change to the page; isFinishing turns true once the page calls
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    // Searches added fragments depth-first, each fragment's children before the next sibling, and
    // returns the first dial pad found or null when none is added anywhere.
    private static SipDialKeyboardFragment findDialPad(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            SipDialKeyboardFragment found = fragment instanceof SipDialKeyboardFragment
                    ? (SipDialKeyboardFragment) fragment : findDialPad(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
