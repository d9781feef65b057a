package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norroria.flycall.call.database.model.CallLog;
import com.norroria.flycall.call.utils.GroupCallUtils;
import com.norroria.flycall.webrtc.api.CallLogManager;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.api.models.ChatMessage;
import com.norroria.api.notification.NotificationEventListener;
import com.norroria.api.notification.PushNotificationManager;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;
import com.norroria.xmpp.call.IQGroupCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.push.LocalPushService;

/**
 * SDK-19: receiving a call. Bob calls Alice (a Janus room he publishes in, a signal room, and his
 * call message, which the local call servers push to Alice's device); Alice's phone rings, she
 * answers with CallManager.answerCall and gets connected to him; her call log then lists the call
 * answered, with its start and end. A call Bob ends before Alice answers is a missed call: the
 * missed-call listener hears of it and the call log lists it missed.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private static final String ALICE = CallSdkTestState.jid("alice");
    private static final String BOB = CallSdkTestState.jid("bob");
    private CallSdkTestState sdk;
    private RemotePeer bob;
    private PeerClient bobChat;

    @Before
    public void setUp() throws Exception {
        sdk = new CallSdkTestState(RuntimeEnvironment.getApplication(), "alice");
        bob = new RemotePeer(BOB);
        bobChat = ChatSdkTestSupport.peer("bob");
        // Alice's device: the app's messaging service hands its pushes to the SDK and its token to the chat server
        NotificationEventListener app = new NotificationEventListener() {
            @Override
            public void onMessageReceived(ChatMessage message) {
            }

            @Override
            public void onGroupNotification(String groupJid, String titleContent, ChatMessage chatMessage) {
            }

            @Override
            public void onCancelNotification() {
            }
        };
        String token = LocalPushService.register(data -> PushNotificationManager.handleReceivedMessage(data, app));
        List<Boolean> stored = new CopyOnWriteArrayList<>();
        PushNotificationManager.updateFcmToken(token, (success, message) -> stored.add(success));
        sdk.await("alice's device token stored", 20000, () -> !stored.isEmpty());
        assertEquals("[true]", stored.toString());
    }

    @After
    public void tearDown() {
        bobChat.close();
        bob.close();
        sdk.close();
    }

    /**
     * Bob starts a voice call to Alice as his device does: his Janus and signal rooms, then his call
     * message (the SDK's IQGroupCall) to the chat server, whose call servers push the call to the
     * device Alice registered. Returns the room id.
     */
    private String bobCallsAlice() throws Exception {
        String roomId = bob.startCall(sdk.server.janusUrl(), sdk.server.signalUrl());
        IQGroupCall calling = new IQGroupCall(roomId, "", "audio", "onetoone", String.valueOf(System.currentTimeMillis() * 1000),
                "0", "0", "CALLING", BOB, "", Collections.singletonList(ALICE), Collections.emptyList(), "Bob", "\"\"");
        bobChat.connection().createStanzaCollectorAndSend(calling).nextResultOrThrow();
        sdk.await("alice ringing in the signal room", 20000, () -> sdk.server.signal.room(roomId) != null
                && sdk.server.signal.room(roomId).memberJids().contains(ALICE));
        assertEquals("incoming_call", GroupCallUtils.INSTANCE.getCallDirection());
        // her phone rings: the SDK has logged the incoming call
        sdk.await("the call in alice's log", 20000, () -> CallLogManager.INSTANCE.getCallLog(roomId) != null);
        return roomId;
    }

    @Test
    public void answeredCallConnects() throws Exception {
        String roomId = bobCallsAlice();
        List<String> results = new CopyOnWriteArrayList<>();
        CallManager.answerCall((success, error) -> results.add(String.valueOf(success)));
        sdk.await("bob connected", 20000, () -> "Connected".equals(CallManager.getCallStatus(BOB)));
        assertTrue(CallManager.isCallConnected());
        assertEquals("[true]", results.toString());
        // her own row of the call is answered from the moment it connects
        CallLog local = CallLogManager.INSTANCE.getCallLog(roomId);
        assertEquals(Integer.valueOf(2), local.getCallState());
        assertTrue(local.toString(), local.getStartTime() > 0);

        CallManager.disconnectCall((success, message) -> { });
        sdk.await("alice out of the call", 20000, () -> !sdk.server.signal.room(roomId).memberJids().contains(ALICE));
        CallLog log = listedCall(roomId);
        assertEquals(Integer.valueOf(2), log.getCallState());
        assertTrue(log.toString(), log.getStartTime() > 0 && log.getEndTime() > log.getStartTime());
    }

    /** The call's entry in Alice's call log as she opens it after her device posted it (its first page, fetched from the server). */
    @SuppressWarnings("unchecked")
    private CallLog listedCall(String roomId) throws InterruptedException {
        sdk.await("alice's log of the call posted at the hang-up", 20000, () -> CallLogManager.INSTANCE.getCallLog(roomId).isSync());
        List<Object> page = new CopyOnWriteArrayList<>();
        CallManager.getCallLogs(1, (success, error, data) -> page.add(success ? data.get("data") : error));
        sdk.await("call log page", 20000, () -> !page.isEmpty());
        return ((List<CallLog>) page.get(0)).stream().filter(log -> roomId.equals(log.getRoomId())).findFirst()
                .orElseThrow(() -> new AssertionError(roomId + " not in " + page));
    }

    @Test
    public void callEndedBeforeAnswerIsMissed() throws Exception {
        List<String> missed = new CopyOnWriteArrayList<>();
        CallManager.setMissedCallListener((oneToOne, userJid, groupId, callType, userList, metaData) ->
                missed.add(userJid + " " + callType));
        String roomId = bobCallsAlice();
        bob.sendSignalMessage(roomId, "ENDED");
        sdk.await("call over", 20000, () -> !CallManager.isOnGoingCall());
        sdk.await("missed call reported", 20000, () -> !missed.isEmpty());
        assertEquals("[" + BOB + " audio]", missed.toString());
        CallLog log = listedCall(roomId);
        assertEquals(BOB, log.getFromUser());
        assertEquals(Integer.valueOf(0), log.getCallState());
    }
}
