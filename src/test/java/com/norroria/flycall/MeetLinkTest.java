package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norroria.FlyExtensions;
import com.norroria.flycall.call.utils.GroupCallUtils;
import com.norroria.flycall.webrtc.CallLifecycleListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycall.webrtc.api.JoinCallActionListener;
import com.norroria.flycommons.Error;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.testing.ChatSdkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK-21: meeting links. A link is created through the REST call endpoints; a user subscribes to it
 * with JoinCallViaLinkClient (signal room), joins, publishes in the meeting's Janus room, and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetLinkTest {
    private CallSdkTestState sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new CallSdkTestState(RuntimeEnvironment.getApplication(), "alice");
    }

    @After
    public void tearDown() {
        CallManager.cleanUpJoinCallViaLink();
        sdk.close();
    }

    /** Records what a JoinCallActionListener hears. */
    static final class Results implements JoinCallActionListener {
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override public void onSuccess() { events.add("success"); }
        @Override public void onFailure(Error error) { events.add("failure " + error); }
    }

    @Test
    public void linkIsCreatedSubscribedAndJoined() throws Exception {
        // a token the server never gave is refused: the SDK signs in again and creates the link with its new token
        SharedPreferenceManager prefs = SharedPreferenceManager.instance;
        prefs.storeString("authToken", FlyUtils.encryptString("tk-made-up", FlyUtils.keyText(prefs.getString("username"), 3)));
        List<String> links = new CopyOnWriteArrayList<>();
        CallManager.createMeetLink((success, error, data) -> links.add(success + " " + FlyExtensions.getData(data)));
        sdk.await("meet link", 20000, () -> !links.isEmpty());
        assertTrue(links.get(0), links.get(0).startsWith("true "));
        assertEquals(ChatSdkTestSupport.server().state.users.get("alice").token, FlyUtils.decodedToken());
        String link = links.get(0).substring("true ".length());
        String roomId = sdk.server.signal.roomByLink(link).id;

        new CallLifecycleListener().onMoveToForeground(); // the app is on screen
        CallManager.makeServerConnection();
        sdk.await("connected to the call servers", 20000,
                () -> GroupCallUtils.INSTANCE.getIsCurrentUserConnectedToJanusServer());

        CallManager.setupJoinCallViaLink();
        // A link the server doesn't know is refused to the listener.
        Results unknown = new Results();
        CallManager.subscribeCallEvents("qrs-tuvw-xyz", "Alice", unknown);
        sdk.await("unknown link answered", 20000, () -> !unknown.events.isEmpty());
        assertTrue(unknown.events.toString(), unknown.events.get(0).startsWith("failure"));

        Results subscribe = new Results();
        CallManager.subscribeCallEvents(link, "Alice", subscribe);
        sdk.await("subscribed", 20000, () -> !subscribe.events.isEmpty());
        assertEquals("[success]", subscribe.events.toString());

        Results join = new Results();
        CallManager.joinCall(join);
        sdk.await("alice publishing in the meeting room", 20000,
                () -> sdk.server.janus.publishers(roomId).contains(CallSdkTestState.jid("alice")));
        assertTrue(join.events.toString(), join.events.isEmpty() || join.events.contains("success"));
        assertTrue(GroupCallUtils.INSTANCE.isCallJoinedViaLink());

        // The join screen closes once the call screen takes over, then the user leaves the meeting.
        CallManager.cleanUpJoinCallViaLink();
        List<String> hangUp = new CopyOnWriteArrayList<>();
        CallManager.disconnectCall((success, message) -> hangUp.add(String.valueOf(success)));
        sdk.await("left the meeting", 20000, () -> !sdk.server.janus.publishers(roomId).contains(CallSdkTestState.jid("alice")));
        sdk.await("hang-up reported", 20000, () -> !hangUp.isEmpty());
        assertEquals("[true]", hangUp.toString());
    }
}
