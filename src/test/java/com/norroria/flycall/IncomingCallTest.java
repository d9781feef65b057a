package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norroria.flycall.call.database.model.CallLog;
import com.norroria.flycall.call.utils.GroupCallUtils;
import com.norroria.flycall.webrtc.api.CallLogManager;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycall.webrtc.api.FcmCallNotificationHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK-19: receiving a call. Bob calls Alice (a Janus room he publishes in, a signal room, and the
 * call push); Alice answers with CallManager.answerCall and gets connected to him. A call Bob ends
 * before Alice answers is a missed call: the missed-call listener hears of it and the call log
 * keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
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

    /** Bob starts a voice call to Alice; she gets its push. Returns the room id. */
    private String bobCallsAlice() throws Exception {
        String roomId = bob.startCall(sdk.server.janusUrl(), sdk.server.signalUrl());
        Map<String, String> push = new HashMap<>();
        push.put("call_status", "CALLING");
        push.put("call_type", "audio");
        push.put("room_id", roomId);
        push.put("call_mode", "onetoone");
        push.put("call_time", String.valueOf(System.currentTimeMillis() * 1000));
        push.put("users", BOB);
        push.put("caller_id", BOB);
        FcmCallNotificationHandler.INSTANCE.processCallNotification(sdk.app, push);
        sdk.await("alice ringing in the signal room", 20000, () -> sdk.server.signal.room(roomId) != null
                && sdk.server.signal.room(roomId).memberJids().contains(ALICE));
        assertEquals("incoming_call", GroupCallUtils.INSTANCE.getCallDirection());
        return roomId;
    }

    @Test
    public void answeredCallConnects() throws Exception {
        bobCallsAlice();
        List<String> results = new CopyOnWriteArrayList<>();
        CallManager.answerCall((success, error) -> results.add(String.valueOf(success)));
        sdk.await("bob connected", 20000, () -> "Connected".equals(CallManager.getCallStatus(BOB)));
        assertTrue(CallManager.isCallConnected());
        assertEquals("[true]", results.toString());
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
        CallLog log = CallLogManager.INSTANCE.getCallLog(roomId);
        assertEquals(BOB, log.getFromUser());
        assertEquals(Integer.valueOf(0), log.getCallState());
    }
}
