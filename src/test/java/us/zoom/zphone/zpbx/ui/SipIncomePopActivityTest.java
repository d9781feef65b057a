/*
 * Exercises the incoming-call popup in two ways. open builds SipIncomePopActivity straight from an
 * intent that carries a NosSIPCallItem, with no sign-in. push instead sends a PBX incoming-call
 * body through the Firebase messaging service and returns the popup intent the app starts. next
 * drains the started-activity queue for a given screen, and inCall uses it to build the in-call
 * screen and lay it out at the configured phone size. Tests that push call signIn first, and
 * tearDown closes the main tabs after every test.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.TelecomManager;
import android.widget.TextView;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.login.SignInSupport;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelecomManager;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;

/**
 * PHONE: a call the phone system pushes to the signed-in user opens the incoming-call popup, which shows the caller
 * and answers the call through the core on Accept, after which the in-call screen shows the caller (at phone size,
 * 1080x1920), and once it is hung up the next push rings in its popup; a call answered on the system's call screen
 * ends its system call when hung up; an emergency call opens the emergency
 * popup; End declines the call; a popup with no call closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SipIncomePopActivityTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    /**
     * Builds the popup with only create run, from a call item with a fixed sid and caller and the
     * given call type; the emergency test uses it to check the fragment that type selects.
     */
    private SipIncomePopActivity open(int callType) {
        NosSIPCallItem item = new NosSIPCallItem();
        item.setSid("sid-1");
        item.setFrom("+14085550100");
        item.setCallType(callType);
        Intent intent = new Intent().putExtra(SipIncomePopActivity.ARG_NOS_SIP_CALL_ITEM, item);
        ActivityController<SipIncomePopActivity> controller =
                Robolectric.buildActivity(SipIncomePopActivity.class, intent).create();
        return controller.get();
    }

    /** The phone system pushes a call from this caller (at the app clock's time); returns the popup it opens, or null. */
    private static Intent push(String sid, String from, String name) {
        // The push is stamped with the app clock: milliseconds in the time field and whole seconds
        // in the timestamp element, so 65000 ms gives 65.
        long now = CmmSIPCallManager.getMMTime();
        String body = "<pbx action=\"incoming_call\"><sid>" + sid + "</sid><serverId>pbx-1</serverId>"
                + "<domainName>pbx.example.com</domainName><from>" + from + "</from><fromName>" + name + "</fromName>"
                + "<timestamp>" + now / 1000 + "</timestamp></pbx>";
        // A fresh service instance gets each push as a data message, with the body under pbxbody.
        Robolectric.setupService(ZMFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("push@localhost")
                .setData(Map.of("pbxbody", body, "time", String.valueOf(now))).build());
        // Runs work the service posted to the main looper, so the popup's start is queued before
        // next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return next(SipIncomePopActivity.class);
    }

    /**
     * Consumes started intents as it scans, so an intent skipped here can't be found by a later
     * call; returns null once the queue is empty.
     */
    private static Intent next(Class<?> screen) {
        Intent shown;
        do {
            shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (shown != null && !screen.getName().equals(shown.getComponent().getClassName()));
        return shown;
    }

    /** The in-call screen the app opened for the answered call, laid out at phone size. */
    private static ActivityController<PBXInCallActivity> inCall() {
        Intent shown = next(PBXInCallActivity.class);
        assertNotNull("the in-call screen opens", shown);
        ActivityController<PBXInCallActivity> call = Robolectric.buildActivity(PBXInCallActivity.class, shown).setup();
        // Lays out the decor view so the caller name's width and height can be checked.
        SignInSupport.layOut(call.get().getWindow().getDecorView());
        return call;
    }

    private static void signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT);
        SignInSupport.openMainTabs();
    }

    @Test
    public void pushedCallShowsTheCallerAndAcceptAnswersIt() {
        signIn();
        Intent shown = push("sid-ana", "+14085550123", "Ana Ruiz");
        assertNotNull("the incoming-call popup opens", shown);
        SipIncomePopActivity popup = Robolectric.buildActivity(SipIncomePopActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.layOut(popup.getWindow().getDecorView());
        TextView name = popup.findViewById(AppResources.ViewIds.tvBuddyName);
        assertEquals("Ana Ruiz", name.getText().toString());
        assertTrue("her name shows", name.isShown() && name.getWidth() > 0 && name.getHeight() > 0);
        assertEquals(popup.getString(AppResources.string.zm_btn_accept_sip_61381),
                ((TextView) popup.findViewById(AppResources.ViewIds.txtAccpetCall)).getText().toString());

        // The core shadow's record of picked-up caller numbers, read again after the tap through
        // the same reference; before marks where the entry from Accept will land.
        List<String> pickedUp = ShadowCmmSIPCallManager.pickedUpCalls();
        int before = pickedUp.size();
        SignInSupport.tap(popup, AppResources.ViewIds.btnAcceptCall);
        // Accept must add exactly one picked-up call, and it must carry the pushed caller's
        // number.
        assertEquals(before + 1, pickedUp.size());
        assertEquals("+14085550123", pickedUp.get(before));
        assertTrue("the popup closes", popup.isFinishing());

        // the core holds the answered call: the in-call screen opens with the caller
        ActivityController<PBXInCallActivity> call = inCall();
        TextView caller = call.get().findViewById(AppResources.ViewIds.txtOneBuddyName);
        assertEquals("Ana Ruiz", caller.getText().toString());
        assertTrue("her name shows", caller.isShown() && caller.getWidth() > 0 && caller.getHeight() > 0);

        // hung up, the next call pushed within the minute rings in its popup
        SignInSupport.tap(call.get(), AppResources.ViewIds.btnEndCall);
        // Takes the in-call screen through pause, stop and destroy before the next push arrives.
        call.pause().stop().destroy();
        // The second push is stamped from the clock again and is expected to start its own popup.
        Intent next = push("sid-bo", "+14085550124", "Bo Chen");
        assertNotNull("Bo Chen's call shows its popup", next);
        SignInSupport.tap(Robolectric.buildActivity(SipIncomePopActivity.class, next).setup().get(),
                AppResources.ViewIds.btnEndCall);
    }

    @Test
    public void callAnsweredOnTheSystemScreenEndsItsConnectionWithIt() {
        signIn();
        push("sid-cy", "+14085550125", "Cy Park");
        // The push also reports an incoming call to the system telecom service, and the shadow's
        // last incoming call is that one.
        ShadowTelecomManager telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class));
        // allowIncomingCall asks the app's connection service for its Connection, so the test can
        // act as the system call screen.
        Connection connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());
        // Answer on the system's call screen
        connection.onAnswer();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering on the system screen is expected to make the connection active and start the
        // in-call screen.
        assertEquals(Connection.STATE_ACTIVE, connection.getState());

        ActivityController<PBXInCallActivity> call = inCall();
        SignInSupport.tap(call.get(), AppResources.ViewIds.btnEndCall);
        call.pause().stop().destroy();
        // Ending the call in the app is expected to disconnect the system connection as well.
        assertEquals("the system's call ends", Connection.STATE_DISCONNECTED, connection.getState());
    }

    @Test
    public void emergencyCallOpensTheEmergencyPopup() {
        SipIncomePopActivity emergency = open(NosSIPCallItem.CALL_TYPE_EMERGENCY);
        // Runs the fragment transaction queued during create, since only create ran, so the tag
        // lookup finds the fragment.
        emergency.getSupportFragmentManager().executePendingTransactions();
        assertTrue(emergency.getSupportFragmentManager().findFragmentByTag("SipIncomeEmergencyPopFragment")
                instanceof SipIncomeEmergencyPopFragment);
    }

    @Test
    public void endButtonDeclinesThePushedCall() {
        NosSIPCallItem item = new NosSIPCallItem();
        item.setSid("sid-2");
        item.setFrom("+14085550101");
        Intent intent = new Intent().putExtra(SipIncomePopActivity.ARG_NOS_SIP_CALL_ITEM, item);
        SipIncomePopActivity activity = Robolectric.buildActivity(SipIncomePopActivity.class, intent).setup().get();
        // The fragment is found under the base popup's tag but is expected to be the PBX popup,
        // whose callItem the test reads.
        PBXIncomePopFragment popup =
                (PBXIncomePopFragment) activity.getSupportFragmentManager().findFragmentByTag("SipIncomePopBaseFragment");

        SignInSupport.tap(activity, AppResources.ViewIds.btnEndCall);

        // End is expected to set the call's release reason to decline and to close the popup.
        assertEquals("decline", popup.callItem.getReleaseReason());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentWithoutCallItemClosesThePopup() {
        // The intent has no ARG_NOS_SIP_CALL_ITEM extra, so the popup finishes during create.
        SipIncomePopActivity activity = Robolectric.buildActivity(SipIncomePopActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
    }
}
