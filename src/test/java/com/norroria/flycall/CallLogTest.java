/*
 * Robolectric tests of alice's call log against the local call servers. Each test signs alice in
 * through a fresh CallSdkTestState, then either seeds rows into the local REST server's log or
 * produces rows by making calls. It then drives CallManager and CallLogManager and compares the
 * server's per-user log with the local Room rows. Every result arrives through a callback that
 * appends to a list, and sdk.await polls that list, delivering service intents and idling the main
 * looper between checks. tearDown hangs up any call still going on and destroys the call service,
 * so the next test does not start inside a call.
 */
package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norroria.flycall.call.database.CallLogRoomDatabaseManager;
import com.norroria.flycall.call.database.model.CallLog;
import com.norroria.flycall.webrtc.api.CallLogManager;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.xmpp.FlyXMPP;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * SDK-22: the call log. A page fetched from the (local) server is stored in the Room call log
 * database, a call nobody answered shows as missed, and deleting an entry removes it on the server
 * and locally; the calls the user makes reach the server and come back in its log. The user's log holds
 * only the user's own calls: deleting another's is refused, and clearing it leaves other users' logs.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {
    /**
     * Built fresh before each test; all call-log operations below therefore act on alice's log.
     */
    private CallSdkTestState sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new CallSdkTestState(RuntimeEnvironment.getApplication(), "alice");
    }

    @After
    public void tearDown() {
        sdk.close();
    }

    @Test
    public void serverPageIsStoredAndDeletedEntriesGoEverywhere() throws Exception {
        // The carol-to-alice row has callState 0, which the test later reads back as the missed
        // state, and its startTime equals its endTime (1000).
        sdk.server.rest.addCallLog(new JSONObject().put("roomId", "room-carol").put("groupId", "")
                .put("fromUser", CallSdkTestState.jid("carol")).put("toUser", CallSdkTestState.jid("alice")).put("userList", "")
                .put("inviteUserList", "").put("callType", "audio").put("callMode", "onetoone")
                .put("callerDevice", "android").put("startTime", 1000L).put("endTime", 1000L)
                .put("callTime", 1_700_000_000_000L).put("callState", 0).put("sessionStatus", "closed"));
        // The dave-to-erin row belongs to neither party's side of alice's log, so it is not part
        // of her page and must survive both her deletion and her clear; it is counted under erin
        // at the end.
        sdk.server.rest.addCallLog(new JSONObject().put("roomId", "room-erin").put("fromUser", CallSdkTestState.jid("dave"))
                .put("toUser", CallSdkTestState.jid("erin")).put("callTime", 1_700_000_000_000L));

        List<String> results = new ArrayList<>();
        // Each callback appends one string: "true" plus the page's total_pages on success, or the
        // success flag plus the error. With alice's one row this yields "[true 1]".
        CallManager.getCallLogs(1, (success, error, data) -> results.add(success + " " + (error == null ? data.get("total_pages") : error)));
        sdk.await("call log page", 20000, () -> !results.isEmpty());
        assertEquals("[true 1]", results.toString());

        // getCallLog reads the local Room row, so a non-null result here shows the fetched page
        // was stored; a null would fail on the next line.
        CallLog missed = CallLogManager.INSTANCE.getCallLog("room-carol");
        assertEquals(CallSdkTestState.jid("carol"), missed.getFromUser());
        assertEquals(Integer.valueOf(0), missed.getCallState());

        // A thread-safe list, since the delete callbacks may run on another thread while the test
        // thread polls it.
        List<String> deleted = new java.util.concurrent.CopyOnWriteArrayList<>();
        // erin's call is not in alice's log: the server refuses it and the SDK acknowledges nothing
        CallLogManager.INSTANCE.deleteCallLog(Collections.singletonList("room-erin"), () -> deleted.add("room-erin"));
        // Only this delete is expected to acknowledge; if erin's refused delete called back, its
        // "room-erin" entry would show in the final check of deleted.
        CallLogManager.INSTANCE.deleteCallLog(Collections.singletonList("room-carol"), () -> deleted.add("ok"));
        sdk.await("delete acknowledged", 20000, () -> !deleted.isEmpty());
        assertTrue(sdk.server.rest.callLogsOf(CallSdkTestState.jid("alice")).stream().noneMatch(log -> "room-carol".equals(log.optString("roomId"))));
        // The server side is asserted directly while the local row is polled, so the test holds
        // whichever of the two removals finishes last.
        sdk.await("local row gone", 10000, () -> CallLogManager.INSTANCE.getCallLog("room-carol") == null);
        assertNull(CallLogManager.INSTANCE.getCallLog("room-carol"));
        // room-erin was never on alice's page, so it has no local row either.
        assertNull(CallLogManager.INSTANCE.getCallLog("room-erin"));

        List<String> cleared = new ArrayList<>();
        CallLogManager.INSTANCE.clearCallLog(() -> cleared.add("ok"));
        sdk.await("log cleared", 20000, () -> !cleared.isEmpty());
        // Clearing empties alice's server log, while erin's single row (from dave) is left, giving
        // size 1.
        assertTrue(sdk.server.rest.callLogsOf(CallSdkTestState.jid("alice")).isEmpty());
        assertEquals(1, sdk.server.rest.callLogsOf(CallSdkTestState.jid("erin")).size());
        // Checked last, after every wait, so a late acknowledgement of the refused erin delete
        // would still make this list differ from ["ok"].
        assertEquals(Collections.singletonList("ok"), deleted);
    }

    /** The chat server's call-log deletion takes a call of the user's log and refuses a room not in it. */
    @Test
    public void chatServerDeletesOnlyCallsOfTheUsersLog() throws Exception {
        // room-fred is a fred-to-alice call, so it lies in alice's server log.
        sdk.server.rest.addCallLog(new JSONObject().put("roomId", "room-fred").put("fromUser", CallSdkTestState.jid("fred"))
                .put("toUser", CallSdkTestState.jid("alice")).put("callTime", 1_700_000_000_000L));
        // The made-up room comes first and must be refused; only room-fred is expected to succeed.
        for (String room : new String[] {"room-made-up", "room-fred"}) {
            ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
            FlyXMPP.getXMPPController().sendDeleteCallLog(room, "clear_message", CallSdkTestState.jid("alice"), result.listener());
            // The room id serves as the failure message; the expected value is true only for
            // room-fred.
            assertEquals(room, "room-fred".equals(room), result.await("delete of " + room).success);
        }
        assertTrue(sdk.server.rest.callLogsOf(CallSdkTestState.jid("alice")).stream().noneMatch(log -> "room-fred".equals(log.optString("roomId"))));
    }

    /** Two calls the user makes, one answered and one not, are recorded and come back in the call log. */
    @Test
    @SuppressWarnings("unchecked")
    public void callsMadeComeBackInTheLog() throws Exception {
        // Room ids across every user's server log; because the local servers outlive one test,
        // only rooms added after this snapshot count as this test's calls.
        Set<String> before = loggedRooms();
        RemotePeer bob = new RemotePeer(CallSdkTestState.jid("bob"));
        try {
            // bob answers this first call through his RemotePeer, and it is hung up before bob is
            // closed in the finally block.
            sdk.connectVoiceCall(bob, new ArrayList<>());
            hangUp();
        } finally {
            bob.close();
        }
        // dave is registered but no peer answers for him, so this second call stays unanswered
        // until the hang-up.
        ChatSdkTestSupport.server().state.register("dave");
        CallManager.makeVoiceCall(CallSdkTestState.jid("dave"), null, (success, error) -> { });
        // Two new rooms means both calls, the answered one with bob and the ringing one with dave,
        // have reached the server log.
        sdk.await("second call recorded", 20000, () -> newRooms(before).size() == 2);
        hangUp();
        // Waits until the local database reports no unsynced rows, so both local rows have been
        // posted.
        sdk.await("call logs posted", 20000, () -> CallLogRoomDatabaseManager.INSTANCE.getUnSyncedCallLogs().isEmpty());

        List<Object> page = new ArrayList<>();
        // The list holds either the page's "data" list or the error; an error here would make the
        // cast below throw.
        CallManager.getCallLogs(1, (success, error, data) -> page.add(success ? data.get("data") : error));
        sdk.await("call log page", 20000, () -> !page.isEmpty());
        Set<String> listed = ((List<CallLog>) page.get(0)).stream().map(CallLog::getRoomId).collect(Collectors.toSet());
        // Only page 1 is fetched, so both new rooms must be on the first page.
        assertTrue(listed + " lacks " + newRooms(before), listed.containsAll(newRooms(before)));
    }

    /** The deprecated upload of unsynced call logs posts the local log to the server, not a deletion of it. */
    @Test
    public void deprecatedUploadPostsUnsyncedCallLogs() throws Exception {
        // No call may be going on when the upload starts.
        assertFalse(CallManager.isOnGoingCall());
        // The row is inserted only locally, alice to bob, with callTime set to the current
        // milliseconds multiplied by 1000.
        CallLogRoomDatabaseManager.INSTANCE.insertCallLog(new CallLog("room-unsynced", "", CallSdkTestState.jid("alice"),
                CallSdkTestState.jid("bob"), new ArrayList<>(Collections.singletonList(CallSdkTestState.jid("bob"))), new ArrayList<>(),
                "audio", "onetoone", "android", 0L, 0L, System.currentTimeMillis() * 1000, 0, "closed",
                false, true, false, null, null, null, null, false, ""));

        CallLogManager.INSTANCE.uploadUnSyncedCallLogs(CallLogManager.INSTANCE.getCallLogApi());
        // The upload counts as a post if room-unsynced appears in alice's server log.
        sdk.await("unsynced log posted", 20000, () -> sdk.server.rest.callLogsOf(CallSdkTestState.jid("alice")).stream()
                .anyMatch(log -> "room-unsynced".equals(log.optString("roomId"))));
    }

    /**
     * Disconnects the current call and waits for the callback; the success flag is recorded but
     * not checked.
     */
    private void hangUp() throws InterruptedException {
        List<Boolean> hangUp = new ArrayList<>();
        CallManager.disconnectCall((success, message) -> hangUp.add(success));
        sdk.await("hang-up reported", 20000, () -> !hangUp.isEmpty());
    }

    /**
     * Returns a new set on each call, so newRooms may remove from it without touching the caller's
     * snapshot.
     */
    private Set<String> loggedRooms() {
        return sdk.server.rest.callLogs().stream().map(log -> log.optString("roomId")).collect(Collectors.toSet());
    }

    /**
     * Set difference against the snapshot; for example, before = {r1} and a server log of {r1, r2,
     * r3} give {r2, r3}.
     */
    private Set<String> newRooms(Set<String> before) {
        Set<String> rooms = loggedRooms();
        rooms.removeAll(before);
        return rooms;
    }
}
