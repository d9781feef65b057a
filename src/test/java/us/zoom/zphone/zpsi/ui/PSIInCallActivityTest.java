/*
 * Drives PSIInCallActivity against shadows of the native call services, where the static callCount
 * decides how many calls exist: item handle 4 is call-1 and handle 5 is call-2, each with its own
 * peer name. The tests check that one call shows its peer in the single view, that the end button
 * sends a handle-call request, and that the screen finishes when the last call ends. They also
 * check that two calls use the multi-buddy panel and the screen stays when one ends, that the
 * keypad sends a DTMF digit, and that a network change redraws the calls. setUp resets the static
 * shadow state, and each test changes callCount before building the activity where it needs more
 * calls.
 */
package us.zoom.zphone.zpsi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/** PHONE-2: the in-call screen names the core's current call, its end button hangs the call up, and it closes when the call ends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PSIInCallActivityTest.ShadowPbxCallService.class, PSIInCallActivityTest.ShadowCallItem.class, PSIInCallActivityTest.ShadowPbxCallItem.class,
        PSIInCallActivityTest.ShadowCallService.class})
public class PSIInCallActivityTest {
    // The first call's id, returned for item handle 4 and reported as the current call.
    private static final String CALL_ID = "call-1";
    private static final String OTHER_CALL_ID = "call-2";

    // Assigned by each test and destroyed in tearDown, so every test must build the activity
    // through it.
    private ActivityController<PSIInCallActivity> controller;

    // Extends ShadowCallService, so the PBX service reads the same static call count and records
    // into the same fields.
    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService extends ShadowCallService {
        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            // call-1 resolves to handle 4 while at least one call exists and call-2 to handle 5
            // only with two calls; anything else gives 0. With callCount 1, call-2 gives 0.
            return callCount > 0 && CALL_ID.equals(callId) ? 4L : callCount > 1 && OTHER_CALL_ID.equals(callId) ? 5L : 0L;
        }

        @Implementation
        protected long getCallItemByIndexImpl(long handle, int index) {
            // Index 0 gives 4 and index 1 gives 5, matching the ids above; any index at or past
            // callCount gives 0.
            return index < callCount ? 4L + index : 0L;
        }

        @Implementation
        protected String getCurrentCallIdImpl(long handle) {
            // The first call is the current one whenever any call exists.
            return callCount > 0 ? CALL_ID : "";
        }
    }

    @Implements(ICallItemBase.class)
    public static class ShadowCallItem {
        @Implementation
        protected String getCallIDImpl(long handle) {
            // Any handle other than 4, including 5, maps to call-2.
            return handle == 4L ? CALL_ID : OTHER_CALL_ID;
        }

        @Implementation
        protected int getCallStatusImpl(long handle) {
            // Every call reports the same status, 2.
            return 2;
        }

        @Implementation
        protected String getPeerDisplayNameImpl(long handle) {
            return handle == 4L ? "Ann Lee" : "Bob Ray";
        }

        @Implementation
        protected String getPeerDisplayNameExImpl(long handle) {
            // The extended name uses the same lookup, so either getter gives the same text.
            return getPeerDisplayNameImpl(handle);
        }
    }

    /** Its own shadow, so call items of another test class's ICallItemBase shadow are not reused (Robolectric rebinds by class). */
    @Implements(PBXCallItem.class)
    public static class ShadowPbxCallItem extends ShadowCallItem {
    }

    @Implements(ICallService.class)
    public static class ShadowCallService {
        /**
         * Read by every shadow that counts or looks up calls; tests change it to add or remove
         * calls without a call event.
         */
        static int callCount;
        /**
         * The last request passed to handleCall, parsed from its bytes; null until the end button
         * is pressed.
         */
        static PhoneProtos.CmmSIPCallHandleCallProto handled;
        /**
         * The last DTMF send, stored as the call id and key joined by a colon.
         */
        static String dtmf;

        @Implementation
        protected boolean sendDTMFImpl(long handle, String callId, String key) {
            dtmf = callId + ":" + key;
            return true;
        }

        @Implementation
        protected int getCallCountImpl(long handle) {
            return callCount;
        }

        @Implementation
        protected boolean handleCallImpl(long handle, byte[] data) throws Exception {
            // Parsing the bytes lets the test assert on the request's fields; bytes that do not
            // parse would throw out of the shadow.
            handled = PhoneProtos.CmmSIPCallHandleCallProto.parseFrom(data);
            return true;
        }
    }

    @Before
    public void setUp() {
        // The main tabs open first and the static shadow state is reset after, so no value from an
        // earlier test remains.
        SignInSupport.openMainTabs();
        ShadowCallService.callCount = 1;
        ShadowCallService.handled = null;
        ShadowCallService.dtmf = null;
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the main tabs close.
        controller.destroy();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void callShowsItsPeerEndHangsUpAndTheScreenClosesWithTheCall() {
        // setup runs create, start and resume, so the activity reads the calls the shadows report.
        controller = Robolectric.buildActivity(PSIInCallActivity.class).setup();
        PSIInCallActivity activity = controller.get();
        // Idle so the posted UI work runs before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = activity.findViewById(R.id.txtOneBuddyName);
        assertEquals("Ann Lee", name.getText().toString());

        activity.findViewById(R.id.btnEndCall).performClick();
        assertEquals(CALL_ID, ShadowCallService.handled.getCallId());
        // The end button is expected to send action type 6 for the current call.
        assertEquals(6, ShadowCallService.handled.getActionType());

        // The count drops to zero before OnCallTerminate, so when the screen reacts to the event
        // no call remains and it finishes.
        ShadowCallService.callCount = 0;
        CmmSIPCallManager.getInstance().OnCallTerminate(CALL_ID, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoCallsShowOneRowEachAndTheScreenStaysWhenOneEnds() {
        // Set before building, so the activity starts with both calls.
        ShadowCallService.callCount = 2;
        controller = Robolectric.buildActivity(PSIInCallActivity.class).setup();
        PSIInCallActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.panelMultiBuddy).getVisibility());
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.txtMultiBuddyName1)).getText().toString());
        assertEquals("Bob Ray", ((TextView) activity.findViewById(R.id.txtMultiBuddyName2)).getText().toString());

        ShadowCallService.callCount = 1;
        // The other call ends and call-1 remains, so the screen stays and returns to the single
        // view with the first peer's name.
        CmmSIPCallManager.getInstance().OnCallTerminate(OTHER_CALL_ID, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.panelMultiBuddy).getVisibility());
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.txtOneBuddyName)).getText().toString());
    }

    @Test
    public void theKeypadSendsTheTypedDigitToTheCall() {
        controller = Robolectric.buildActivity(PSIInCallActivity.class).setup();
        PSIInCallActivity activity = controller.get();

        // Panel item 1 opens the keypad, as the visibility check shows.
        activity.onPanelItemClick(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
        // The digit goes to the current call, call-1.
        activity.findViewById(R.id.btnKey5).performClick();
        assertEquals(CALL_ID + ":5", ShadowCallService.dtmf);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void aNetworkChangeRedrawsTheCalls() throws Exception {
        controller = Robolectric.buildActivity(PSIInCallActivity.class).setup();
        PSIInCallActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // One call at the start, so the multi-buddy panel is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.panelMultiBuddy).getVisibility());

        // A second call appears without a call event; only the network change redraws the screen.
        // The call manager's receiver lives as long as the process and may still be registered with
        // an earlier test's application, so the change is handed to it directly.
        ShadowCallService.callCount = 2;
        Field field = CmmSIPCallManager.class.getDeclaredField("networkStatusReceiver");
        field.setAccessible(true);
        // Read from the manager singleton, so the broadcasts below reach the receiver the manager
        // already holds.
        NetworkStatusReceiver receiver = (NetworkStatusReceiver) field.get(CmmSIPCallManager.getInstance());
        ConnectivityManager cm = activity.getApplication().getSystemService(ConnectivityManager.class);
        // The receiver is given two broadcasts, first with a connected Wi-Fi network as the active
        // one and then with none.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(activity.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(activity.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idle so the redraw work posted by the receiver runs before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // The second call now shows, so the multi-buddy panel is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panelMultiBuddy).getVisibility());
    }
}
