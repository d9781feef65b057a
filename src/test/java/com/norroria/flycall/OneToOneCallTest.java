package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.norroria.flycall.call.utils.CallNotificationHelper;
import com.norroria.flycall.call.utils.GroupCallUtils;
import com.norroria.flycall.webrtc.api.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK-17: a one-to-one voice call. CallManager.makeVoiceCall starts WebRtcCallService, whose
 * JanusClient opens a session on the local Janus gateway and publishes in the call's room; the callee
 * (a second client of the local servers) answers in the signal room and publishes too, and the caller
 * ends up connected to it; hanging up leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class OneToOneCallTest {
    private static final String ALICE = CallSdkTestState.jid("alice");
    private static final String BOB = CallSdkTestState.jid("bob");
    private CallSdkTestState sdk;
    private RemotePeer bob;

    @Before
    public void setUp() throws Exception {
        sdk = new CallSdkTestState(RuntimeEnvironment.getApplication(), "alice");
        bob = new RemotePeer(BOB);
    }

    @After
    public void tearDown() {
        bob.close();
        sdk.close();
    }

    @Test
    public void voiceCallConnectsThroughTheLocalJanusRoom() throws Exception {
        List<String> results = new ArrayList<>();
        String roomId = sdk.connectVoiceCall(bob, results);
        assertEquals(roomId, GroupCallUtils.INSTANCE.getRoomId());
        assertTrue(CallManager.isCallConnected());
        assertTrue("call placed: " + results, results.size() == 1 && results.get(0).startsWith("true"));

        List<String> hangUp = new ArrayList<>();
        CallManager.disconnectCall((success, message) -> hangUp.add(success + " " + message.getMessage()));
        sdk.await("hang-up reported", 20000, () -> !hangUp.isEmpty());
        assertTrue(hangUp.get(0), hangUp.get(0).startsWith("true"));
        sdk.await("alice out of the Janus room", 20000,
                () -> !sdk.server.janus.publishers(roomId).contains(ALICE));
        assertTrue(!CallManager.isOnGoingCall());
    }

    /** SDK-17: while the voice call is connected, the ongoing call notification stays shown. */
    @Test
    public void connectedVoiceCallShowsTheOngoingCallNotification() throws Exception {
        List<String> results = new ArrayList<>();
        sdk.connectVoiceCall(bob, results);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        sdk.await("ongoing call notification", 20000,
                () -> shadowOf(manager).getNotification(CallNotificationHelper.getOngoingCallNotificationId()) != null);
    }
}
