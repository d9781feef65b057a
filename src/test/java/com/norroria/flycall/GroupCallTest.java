package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norroria.flycall.webrtc.api.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK-18: a group voice call with two callees, each of whom answers and publishes in the Janus
 * room, and a third user invited into the ongoing call who joins it too.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {
    private static final String ALICE = "alice@localhost";
    private CallSdkTestState sdk;
    private final List<RemotePeer> peers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        sdk = new CallSdkTestState(RuntimeEnvironment.getApplication(), ALICE);
    }

    @After
    public void tearDown() {
        for (RemotePeer peer : peers) {
            peer.close();
        }
        sdk.close();
    }

    private void answer(String jid, String roomId) throws Exception {
        RemotePeer peer = new RemotePeer(jid);
        peers.add(peer);
        peer.joinSignalRoom(sdk.server.signalUrl(), roomId);
        peer.publish(sdk.server.janusUrl(), roomId);
        sdk.await(jid + " connected", 20000, () -> "Connected".equals(CallManager.getCallStatus(jid)));
    }

    @Test
    public void groupCallAndInvite() throws Exception {
        List<String> errors = new CopyOnWriteArrayList<>();
        CallManager.makeGroupVoiceCall(new ArrayList<>(Arrays.asList("bob@localhost", "carol@localhost")), "", null,
                (success, error) -> errors.add(success + " " + error));
        sdk.await("alice in the call rooms", 20000, () -> !sdk.server.janus.roomIds().isEmpty()
                && sdk.server.signal.room(sdk.server.janus.roomIds().get(0)) != null
                && sdk.server.signal.room(sdk.server.janus.roomIds().get(0)).memberJids().contains(ALICE));
        String roomId = sdk.server.janus.roomIds().get(0);
        answer("bob@localhost", roomId);
        answer("carol@localhost", roomId);
        assertTrue(CallManager.isCallConnected());
        assertTrue(errors.toString(), errors.isEmpty());

        List<String> invite = new CopyOnWriteArrayList<>();
        CallManager.inviteUsersToOngoingCall(new ArrayList<>(Arrays.asList("dave@localhost")),
                (success, error) -> invite.add(String.valueOf(success)));
        sdk.await("dave invited", 20000, () -> "Calling...".equals(CallManager.getCallStatus("dave@localhost"))
                || !invite.isEmpty());
        answer("dave@localhost", roomId);
        assertEquals(4, sdk.server.janus.publishers(roomId).size());
        assertTrue(invite.toString(), !invite.contains("false"));
    }
}
