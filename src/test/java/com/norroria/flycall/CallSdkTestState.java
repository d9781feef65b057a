package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norroria.flycall.webrtc.WebRtcCallService;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.testing.ChatSdkTestSupport;

import localserver.call.LocalCallServer;
import localserver.chat.LocalChatServer;
import localserver.push.LocalPushService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * The state the call tests start from: the SDK started the way an app starts it, behind its licence
 * gate (ChatSdkTestSupport.signIn: init provider, ChatSDK.Builder, register, XMPP login against the
 * local chat servers), so the call settings are the ones the register reply's config stored - the
 * local call servers (stubs/localserver/call). It also runs the call service the way the system
 * would: every intent the SDK sends to WebRtcCallService is delivered to one service instance.
 */
final class CallSdkTestState {
    final Application app;
    final LocalCallServer server;
    private final Set<String> roomsBefore;
    private ServiceController<WebRtcCallService> service;

    CallSdkTestState(Application app, String user) {
        this.app = app;
        // The phone can play its ringtones: every sound the SDK opens is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ChatSdkTestSupport.signIn(user);
        server = ChatSdkTestSupport.server().calls();
        roomsBefore = new HashSet<>(server.janus.roomIds());
    }

    /** The jid of a user of the local chat server. */
    static String jid(String user) {
        return user + "@" + LocalChatServer.DOMAIN;
    }

    /** The Janus room made since this test began, or null (the servers live as long as the JVM). */
    String newRoom() {
        for (String id : server.janus.roomIds()) {
            if (!roomsBefore.contains(id)) {
                return id;
            }
        }
        return null;
    }

    /** Delivers the intents the SDK started for WebRtcCallService and runs the main looper once. */
    void pump() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!WebRtcCallService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            // The system delivers it only to a service the app's manifest declares.
            assertNotNull("WebRtcCallService is declared", app.getPackageManager().resolveService(intent, 0));
            if (service == null) {
                service = Robolectric.buildService(WebRtcCallService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    WebRtcCallService service() {
        return service == null ? null : service.get();
    }

    /** Pumps until the condition holds, failing after the timeout. */
    void await(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pump();
            Thread.sleep(50);
        }
    }

    /**
     * Makes a voice call from this user to the remote peer and waits until it is connected: the caller
     * publishes in the Janus room, the peer's device gets the call's push, and the peer answers in the
     * signal room and publishes. Returns the room id.
     */
    String connectVoiceCall(RemotePeer peer, List<String> results) throws Exception {
        Queue<Map<String, String>> pushes = new ConcurrentLinkedQueue<>();
        ChatSdkTestSupport.server().state.register(peer.jid.substring(0, peer.jid.indexOf('@'))).deviceToken =
                LocalPushService.register(pushes::add);
        CallManager.makeVoiceCall(peer.jid, null, (success, error) -> results.add(success + " " + error));
        String localJid = CallManager.getCurrentUserId();
        await("caller publishing in a Janus room", 20000, () -> newRoom() != null
                && server.janus.publishers(newRoom()).contains(localJid));
        String roomId = newRoom();
        await("caller in the signal room", 20000, () -> server.signal.room(roomId) != null
                && server.signal.room(roomId).memberJids().contains(localJid));
        // The callee hears of the call from the caller's call message, pushed to its device.
        await("the call's push at the callee", 20000, () -> !pushes.isEmpty());
        Map<String, String> push = pushes.poll();
        assertEquals("mediacall CALLING audio " + localJid + " " + roomId, push.get("type") + " " + push.get("call_status")
                + " " + push.get("call_type") + " " + push.get("caller_id") + " " + push.get("room_id"));
        peer.joinSignalRoom(server.signalUrl(), roomId);
        peer.publish(server.janusUrl(), roomId);
        await("callee connected", 20000, () -> "Connected".equals(CallManager.getCallStatus(peer.jid)));
        return roomId;
    }

    /** Hangs up a call still going on, as the user would before leaving. */
    void close() {
        try {
            if (CallManager.isOnGoingCall()) {
                CallManager.disconnectCall(null);
                await("call hung up", 20000, () -> !CallManager.isOnGoingCall());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (service != null) {
            // The hang-up runs on the service's own thread: it finishes before the system destroys the service.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if ("WebRtcCallService".equals(looper.getThread().getName()) && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            service.destroy();
        }
    }
}
