/*
 * Plays the second party of a call against the local servers, with one OkHttpClient behind both
 * its Socket.IO signal connection and its Janus WebSocket. Signal events are queued as "event
 * firstArg" strings and Janus replies as parsed JSON; the waiting helpers poll those queues and
 * match by event name or transaction. connectJanus runs first in startCall and publish, and stores
 * the sessionId and handleId that every later Janus message carries. close releases both
 * connections and the shared client's threads.
 */
package com.norroria.flycall;

import android.os.Looper;

import io.socket.client.IO;
import io.socket.client.Socket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.robolectric.Shadows;
import org.json.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The other party of a call in the tests: a second client of the local call servers that joins the
 * signal room and publishes in the Janus room the way a remote device would.
 */
final class RemotePeer {
    final String jid;
    /**
     * Filled from OkHttp's listener thread and drained by the test thread; replies that are not
     * JSON are dropped.
     */
    private final BlockingQueue<JSONObject> janusReplies = new LinkedBlockingQueue<>();
    final BlockingQueue<String> signalEvents = new LinkedBlockingQueue<>();
    private final OkHttpClient http = new OkHttpClient();
    private Socket socket;
    private WebSocket janus;
    private long sessionId;

    RemotePeer(String jid) {
        this.jid = jid;
    }

    private void connectSignal(String signalUrl) throws Exception {
        IO.Options options = new IO.Options();
        // With reconnection off, a dropped signal connection is not reopened.
        options.reconnection = false;
        // A device of its own: not the HTTP client (and its per-host request limit) of the SDK's sockets.
        options.callFactory = http;
        options.webSocketFactory = http;
        socket = IO.socket(signalUrl, options);
        // Only these event names are recorded; an event with no arguments is stored as its name
        // plus a space, so the prefix match in expectSignal still finds it.
        for (String event : new String[] {"id", "created", "join", "joined", "message", "exit"}) {
            socket.on(event, args -> signalEvents.add(event + " " + (args.length > 0 ? args[0] : "")));
        }
        socket.connect();
        // Waits for the server's first event before the caller emits anything on the socket.
        expectSignal("id");
    }

    private JSONObject roomRequest(String roomId) throws JSONException {
        // Joins with audio on and video muted; joinSignalRoom adds a status to this same object.
        return new JSONObject().put("room", roomId).put("jid", jid).put("callType", "audio")
                .put("isAudioMute", false).put("isVideoMute", true).put("joinMode", "call")
                .put("userDetails", new JSONObject().put("displayName", jid).put("imageUrl", ""));
    }

    /**
     * Starts a call as its caller: creates a Janus room and publishes in it, then opens the call's
     * signal room. Returns the room id, which the callee learns from the call message.
     */
    String startCall(String janusUrl, String signalUrl) throws Exception {
        connectJanus(janusUrl);
        // Creates a room for up to 32 publishers; the room id is read from plugindata.data.room
        // and turned into text, so a numeric id comes back as its digits.
        String roomId = janusRequest(new JSONObject().put("janus", "message").put("session_id", sessionId)
                .put("handle_id", handleId).put("body", new JSONObject().put("request", "create").put("publishers", 32)))
                .getJSONObject("plugindata").getJSONObject("data").get("room").toString();
        // The caller is already publishing in Janus before its signal room exists.
        publish(janusUrl, roomId);
        connectSignal(signalUrl);
        socket.emit("createAndJoinRoom", roomRequest(roomId));
        expectSignal("created");
        return roomId;
    }

    /** Sends a call message (ENDED, BUSY...) to the others in the signal room. */
    void sendSignalMessage(String roomId, String type) throws Exception {
        socket.emit("message", new JSONObject().put("from", "").put("type", type).put("room", roomId)
                .put("payload", new JSONObject().put("userJid", jid).put("callType", "audio")
                        .put("callerDevice", "android")));
    }

    /** Joins the call's signal room and tells the caller the call is attended. */
    void joinSignalRoom(String signalUrl, String roomId) throws Exception {
        connectSignal(signalUrl);
        // The room already exists here, so the expected reply is "join" rather than the "created"
        // that startCall waits for.
        socket.emit("createAndJoinRoom", roomRequest(roomId).put("status", "ATTENDED"));
        expectSignal("join");
        socket.emit("message", new JSONObject().put("from", "").put("type", "ATTENDED").put("room", roomId)
                .put("payload", new JSONObject().put("userJid", jid).put("callType", "audio")
                        .put("callerDevice", "android")));
    }

    /** Waits for a signal event; the SDK's main-thread work runs meanwhile (the test thread is its main looper). */
    String expectSignal(String event) throws InterruptedException {
        // The deadline is 20 seconds in all. Each empty 50 ms poll idles the main looper so SDK
        // work can run. Events that do not match are consumed and lost, so a later expectSignal
        // for one of them fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            String next = signalEvents.poll(50, TimeUnit.MILLISECONDS);
            if (next == null) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            } else if (next.startsWith(event + " ")) {
                return next;
            }
        }
        throw new AssertionError("no signal event " + event);
    }

    private long handleId;

    private void connectJanus(String janusUrl) throws Exception {
        // Only the first call opens the socket; a later call with another URL reuses the first
        // connection.
        if (janus != null) {
            return;
        }
        janus = http.newWebSocket(new Request.Builder().url(janusUrl)
                .header("Sec-WebSocket-Protocol", "janus-protocol").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    janusReplies.add(new JSONObject(text));
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A failed socket queues an empty object, which matches no transaction, so the
                // waiting request ends only with its timeout.
                janusReplies.add(new JSONObject());
            }
        });
        // The attach needs the session id from the create reply, so these two requests must run in
        // this order.
        sessionId = janusRequest(new JSONObject().put("janus", "create")).getJSONObject("data").getLong("id");
        handleId = janusRequest(new JSONObject().put("janus", "attach").put("plugin", "janus.plugin.videoroom")
                .put("session_id", sessionId)).getJSONObject("data").getLong("id");
    }

    /** Publishes an audio feed in the Janus room, as the remote device does after answering. */
    void publish(String janusUrl, String roomId) throws Exception {
        connectJanus(janusUrl);
        janusMessage(handleId, new JSONObject().put("request", "join").put("ptype", "publisher")
                .put("room", roomId).put("display", jid), null);
        // The offer holds a single opus audio line; the reply's answer is not used.
        janusMessage(handleId, new JSONObject().put("request", "configure").put("audio", true),
                new JSONObject().put("type", "offer").put("sdp", "v=0\r\no=- 7 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                        + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=rtpmap:111 opus/48000/2\r\na=sendrecv\r\n"));
    }

    private JSONObject janusRequest(JSONObject request) throws Exception {
        // Each request gets its own transaction; replies to other transactions are taken off the
        // queue and thrown away.
        String transaction = Long.toHexString(System.nanoTime());
        janus.send(request.put("transaction", transaction).toString());
        while (true) {
            // The 20-second limit restarts with each reply, so unrelated traffic can keep a
            // request waiting longer.
            JSONObject reply = janusReplies.poll(20, TimeUnit.SECONDS);
            if (reply == null) {
                throw new AssertionError("no Janus reply to " + request);
            }
            // An "error" reply with this transaction is skipped too, so a refused request shows up
            // as a timeout, not as the error.
            if (transaction.equals(reply.optString("transaction")) && "success".equals(reply.optString("janus"))) {
                return reply;
            }
        }
    }

    private JSONObject janusMessage(long handleId, JSONObject body, JSONObject jsep) throws Exception {
        JSONObject message = new JSONObject().put("janus", "message").put("session_id", sessionId)
                .put("handle_id", handleId).put("body", body);
        if (jsep != null) {
            message.put("jsep", jsep);
        }
        String transaction = Long.toHexString(System.nanoTime());
        janus.send(message.put("transaction", transaction).toString());
        while (true) {
            JSONObject reply = janusReplies.poll(20, TimeUnit.SECONDS);
            if (reply == null) {
                throw new AssertionError("no Janus event for " + body);
            }
            // Janus first acks a plugin message with the same transaction; only the later "event"
            // carrying the plugin's result is returned.
            if (transaction.equals(reply.optString("transaction")) && "event".equals(reply.optString("janus"))) {
                return reply;
            }
        }
    }

    void close() {
        if (socket != null) {
            socket.close();
        }
        if (janus != null) {
            janus.close(1000, "bye");
        }
        // Stops the shared client's dispatcher threads; no asynchronous OkHttp calls can be made
        // after this.
        http.dispatcher().executorService().shutdown();
    }
}
