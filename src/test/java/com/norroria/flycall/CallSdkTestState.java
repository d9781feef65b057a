package com.norroria.flycall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norroria.api.ChatManager;
import com.norroria.flycall.webrtc.Logger;
import com.norroria.flycall.webrtc.WebRtcCallService;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.Prefs;
import com.norroria.flycommons.SharedPreferenceManager;

import localserver.call.LocalCallServer;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The state the call tests start from: the SDK initialised and past its licence step (the values the
 * licence and login responses leave behind), a logged-in user, and the call settings pointing at the
 * local call servers. It also runs the call service the way the system would: every intent the SDK
 * sends to WebRtcCallService is delivered to one service instance.
 */
final class CallSdkTestState {
    final Application app;
    final LocalCallServer server;
    private ServiceController<WebRtcCallService> service;

    CallSdkTestState(Application app, String userJid) throws Exception {
        this.app = app;
        ShadowLog.stream = System.out;
        // The phone can play its ringtones: every sound the SDK opens is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = new LocalCallServer().start();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ChatManager.init(app);
        Logger.enableDebugLogging(true);
        // What a successful licence check and login store.
        Prefs.save("licenseKey", "local-test-licence");
        Prefs.save("is_trial_licence_key", false);
        Prefs.save("com.norroria.base_url", server.restUrl());
        SharedPreferenceManager.instance.storeBoolean("is_logged_in", true);
        Prefs.save(SharedPreferenceManager.USER_JID, userJid);
        // The call server settings, as the config response stores them.
        Prefs.save(SharedPreferenceManager.STUNS, new JSONArray().put("stun:127.0.0.1:3478").toString());
        CallManager.setJanusWebSocketServerUrl(server.janusUrl());
        CallManager.setSignalServerUrl(server.signalUrl());
    }

    /** Delivers the intents the SDK started for WebRtcCallService and runs the main looper once. */
    void pump() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!WebRtcCallService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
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
     * publishes in the Janus room, the peer answers in the signal room and publishes. Returns the
     * room id.
     */
    String connectVoiceCall(RemotePeer peer, List<String> results) throws Exception {
        CallManager.makeVoiceCall(peer.jid, null, (success, error) -> results.add(success + " " + error));
        String localJid = CallManager.getCurrentUserId();
        await("caller publishing in a Janus room", 20000, () -> !server.janus.roomIds().isEmpty()
                && server.janus.publishers(server.janus.roomIds().get(0)).contains(localJid));
        String roomId = server.janus.roomIds().get(0);
        // The callee hears of the call once the caller is in the signal room (the call message).
        await("caller in the signal room", 20000, () -> server.signal.room(roomId) != null
                && server.signal.room(roomId).memberJids().contains(localJid));
        peer.joinSignalRoom(server.signalUrl(), roomId);
        peer.publish(server.janusUrl(), roomId);
        await("callee connected", 20000, () -> "Connected".equals(CallManager.getCallStatus(peer.jid)));
        return roomId;
    }

    /** Hangs up a call still going on, as the user would before leaving; then stops the servers. */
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
            service.destroy();
        }
        server.stop();
    }
}
