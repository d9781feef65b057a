/*
 * Tests the full-screen incoming call by replacing the core's native call-service and call-item
 * methods with Robolectric shadows registered in @Config. The PBX service shadow returns a
 * non-zero item handle for one call id until its ended flag is set. The item shadows give fixed
 * caller fields, and the base service shadow records the proto passed to handleCall. ringIn
 * reports the new call through the call-service listener and returns the intent the app started,
 * which each test builds into SipIncomeActivity. setUp resets both static shadow fields and grants
 * permissions before signing in.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/**
 * For a user signed in from the launcher, a call the phone core reports ringing in opens the full-screen incoming
 * call: it names the caller, and accept answers that call; a call the core no longer holds closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SipIncomeActivityTest.ShadowPbxCallService.class, SipIncomeActivityTest.ShadowCallItem.class,
        SipIncomeActivityTest.ShadowPbxCallItem.class, SipIncomeActivityTest.ShadowCallService.class})
public class SipIncomeActivityTest {
    private static final String CALL_ID = "call-1";

    /** The core's PBX call service (the signed-in user's, see the core's stand-in): one ringing call from Ann Lee, until it ends. */
    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService extends ShadowCallService {
        /**
         * Static so the test body can set it while Robolectric owns the shadow instances; because
         * statics outlive a test, setUp clears it.
         */
        static boolean ended;

        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            // A non-zero handle only for CALL_ID while ended is false; any other id, or any id
            // after ended is set, gets 0.
            return CALL_ID.equals(callId) && !ended ? 4L : 0L;
        }
    }

    // Gives every call item, for any handle, the same fixed generate type, status, number and
    // display names, so the screen reads the same caller whatever handle it holds.
    @Implements(ICallItemBase.class)
    public static class ShadowCallItem {
        @Implementation
        protected int getCallGenerateTypeImpl(long handle) {
            return 1;
        }

        @Implementation
        protected int getCallStatusImpl(long handle) {
            return 1;
        }

        @Implementation
        protected String getPeerNumberImpl(long handle) {
            return "+14085550100";
        }

        @Implementation
        protected String getPeerDisplayNameImpl(long handle) {
            return "Ann Lee";
        }

        @Implementation
        protected String getPeerDisplayNameExImpl(long handle) {
            return "Ann Lee";
        }
    }

    /** The PBX call's item, named on its own (Robolectric keeps a subclass's shadow from an earlier test otherwise). */
    @Implements(PBXCallItem.class)
    public static class ShadowPbxCallItem extends ShadowCallItem {
    }

    @Implements(ICallService.class)
    public static class ShadowCallService {
        /**
         * Last proto handed to handleCall, null until the screen acts on a call; setUp resets it
         * between tests.
         */
        static PhoneProtos.CmmSIPCallHandleCallProto handled;

        @Implementation
        protected boolean handleCallImpl(long handle, byte[] data) throws Exception {
            // Parses the bytes back into the proto so the test can read its call id and action
            // type; returning true reports the handling as done.
            handled = PhoneProtos.CmmSIPCallHandleCallProto.parseFrom(data);
            return true;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_CONNECT);
        ShadowCallService.handled = null;
        ShadowPbxCallService.ended = false;
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    /** The core reports the call ringing in (its call service's sink); returns the start of the screen the app opens. */
    private static Intent ringIn() {
        // The call id must equal CALL_ID for the PBX service shadow to return an item for it.
        ICallServiceListenerUI.getInstance().OnNewCallGenerated(CALL_ID, 0);
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !SipIncomeActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the incoming call screen was not opened", started);
        // The started intent must carry the reported id under ARG_CALL_ID, the id the service
        // shadow answers for.
        assertEquals(CALL_ID, started.getStringExtra(SipIncomeActivity.ARG_CALL_ID));
        return started;
    }

    @Test
    public void incomingCallScreenNamesTheCallerAndAcceptAnswersIt() {
        SipIncomeActivity activity = Robolectric.buildActivity(SipIncomeActivity.class, ringIn()).setup().get();
        // Runs work posted to the main looper during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = activity.findViewById(AppResources.ViewIds.tvBuddyName);
        assertEquals("Ann Lee", name.getText().toString());

        activity.findViewById(AppResources.ViewIds.btnAcceptCall).performClick();
        // Accept is expected to hand the core a handle-call proto for this call with action type
        // 1.
        assertEquals(CALL_ID, ShadowCallService.handled.getCallId());
        assertEquals(1, ShadowCallService.handled.getActionType());
    }

    @Test
    public void callTheCoreNoLongerHoldsClosesTheScreen() {
        Intent started = ringIn();
        // Set after ringIn but before the activity exists, so the service already returns 0 for
        // the call when the screen looks it up.
        ShadowPbxCallService.ended = true;
        // Only create runs, so the check shows the screen finishes from onCreate itself.
        SipIncomeActivity activity = Robolectric.buildActivity(SipIncomeActivity.class, started).create().get();
        assertTrue(activity.isFinishing());
    }
}
