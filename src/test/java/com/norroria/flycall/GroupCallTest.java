/*
 * Places a group voice call from alice to bob and carol against the local call servers. Each
 * callee answers through a RemotePeer that joins the signal room and then publishes in the Janus
 * room. dave is then invited into the ongoing call and answers the same way. The RemotePeers are
 * kept in peers, so tearDown closes them before sdk.close hangs up and destroys the service.
 */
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
    private static final String ALICE = CallSdkTestState.jid("alice");
    private CallSdkTestState sdk;
    /**
     * Every peer created by answer, closed in tearDown.
     */
    private final List<RemotePeer> peers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        sdk = new CallSdkTestState(RuntimeEnvironment.getApplication(), "alice");
    }

    @After
    public void tearDown() {
        for (RemotePeer peer : peers) {
            peer.close();
        }
        sdk.close();
    }

    /**
     * Joins the signal room before publishing, as connectVoiceCall's callee does, then waits until
     * the SDK reports this jid as Connected.
     */
    private void answer(String jid, String roomId) throws Exception {
        RemotePeer peer = new RemotePeer(jid);
        peers.add(peer);
        peer.joinSignalRoom(sdk.server.signalUrl(), roomId);
        peer.publish(sdk.server.janusUrl(), roomId);
        sdk.await(jid + " connected", 20000, () -> "Connected".equals(CallManager.getCallStatus(jid)));
    }

    @Test
    public void groupCallAndInvite() throws Exception {
        List<String> placed = new CopyOnWriteArrayList<>();
        // The callback may arrive on another thread, so its results go into a thread-safe list.
        CallManager.makeGroupVoiceCall(new ArrayList<>(Arrays.asList(CallSdkTestState.jid("bob"), CallSdkTestState.jid("carol"))), "", null,
                (success, error) -> placed.add(success + " " + error));
        // The room must exist in the signal server before its members are read, since room() can
        // return null.
        sdk.await("alice in the call rooms", 20000, () -> sdk.newRoom() != null
                && sdk.server.signal.room(sdk.newRoom()) != null
                && sdk.server.signal.room(sdk.newRoom()).memberJids().contains(ALICE));
        String roomId = sdk.newRoom();
        answer(CallSdkTestState.jid("bob"), roomId);
        answer(CallSdkTestState.jid("carol"), roomId);
        assertTrue(CallManager.isCallConnected());
        assertTrue(placed.toString(), placed.stream().allMatch(result -> result.startsWith("true")));

        List<String> invite = new CopyOnWriteArrayList<>();
        CallManager.inviteUsersToOngoingCall(new ArrayList<>(Arrays.asList(CallSdkTestState.jid("dave"))),
                (success, error) -> invite.add(String.valueOf(success)));
        // Either dave's status turning "Calling..." or any invite callback ends the wait.
        sdk.await("dave invited", 20000, () -> "Calling...".equals(CallManager.getCallStatus(CallSdkTestState.jid("dave")))
                || !invite.isEmpty());
        answer(CallSdkTestState.jid("dave"), roomId);
        // Four publishers are expected in the room: alice, bob, carol and dave.
        assertEquals(4, sdk.server.janus.publishers(roomId).size());
        assertTrue(invite.toString(), !invite.contains("false"));
    }
}
