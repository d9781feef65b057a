/*
 * Drives the ring-out screen under Robolectric. Each test opens the phone tab and calls ringOutTo,
 * which reports a ring-out through the ring-out event sink and takes the app's start intent for
 * SipInCallOutActivity. The test then builds that activity from the intent. The first test sends
 * status updates through the same sink and checks the dial-state text and that the screen
 * finishes. The second test gives a second intent to the running screen.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrEventSink;

/**
 * PHONE-3: on the phone tab of a user signed in from the launcher, a ring-out call (the phone system calls the user's
 * phone, then the peer) the core reports opens its screen, which shows the peer and the core's progress, and closes
 * when the ring-out ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SipInCallOutActivityTest {

    @After
    public void tearDown() {
        // Closes the main tabs that openPhoneTab opened, so state from one test does not carry
        // into the next.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void ringOutShowsPeerAndProgressThenCloses() {
        PhonePBXTabFragmentTest.openPhoneTab();

        ActivityController<SipInCallOutActivity> controller =
                Robolectric.buildActivity(SipInCallOutActivity.class, ringOutTo("+14085550100")).setup();
        SipInCallOutActivity page = controller.get();
        TextView name = page.findViewById(R.id.txtOneBuddyName);
        assertEquals("+14085550100", name.getText().toString());

        // The sink takes serialized RingOutStatus bytes; status 1 is expected to set the
        // dial-state text to the peer-ringing string.
        ISIPRingOutMgrEventSink.getInstance().OnRingOutResultStatusUpdate(
                PhoneProtos.RingOutStatus.newBuilder().setRingOutStatus(1).build().toByteArray());
        TextView state = page.findViewById(R.id.txtOneDialState);
        assertEquals(page.getString(R.string.zm_pbx_peer_ringing_658026), state.getText().toString());

        // Status 5 is expected to finish the screen; destroy then takes the activity through the
        // rest of its lifecycle.
        ISIPRingOutMgrEventSink.getInstance().OnRingOutResultStatusUpdate(
                PhoneProtos.RingOutStatus.newBuilder().setRingOutStatus(5).build().toByteArray());
        assertTrue(page.isFinishing());
        controller.destroy();
    }

    @Test
    public void secondRingOutShowsItsPeerOnTheOpenScreen() {
        PhonePBXTabFragmentTest.openPhoneTab();

        ActivityController<SipInCallOutActivity> controller =
                Robolectric.buildActivity(SipInCallOutActivity.class, ringOutTo("+14085550100")).setup();
        SipInCallOutActivity page = controller.get();
        // The screen is brought to the front for the next ring-out and gets its intent there.
        controller.newIntent(ringOutTo("+14085550199"));
        TextView name = page.findViewById(R.id.txtOneBuddyName);
        assertEquals("+14085550199", name.getText().toString());
        controller.destroy();
    }

    private static Intent ringOutTo(String peerNumber) {
        ISIPRingOutMgrEventSink.getInstance().OnRingOutActionResult(
                PhoneProtos.RingOutParam.newBuilder().setCallPeerNumber(peerNumber).build().toByteArray());
        Intent intent;
        // Drains the application's queue of started activities until it reaches the ring-out
        // screen's intent, skipping any other screen started before it; null means the queue ran
        // out, which the assertion reports with its message.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !SipInCallOutActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("the ring-out screen was not opened", intent);
        return intent;
    }
}
