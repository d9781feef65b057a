/*
 * Stand-in: local replacement of the Janus WebRTC gateway that the call SDK reaches over a
 * WebSocket ("janus-protocol"). It keeps sessions, plugin handles and video rooms in memory and
 * speaks the subset of the Janus API and its video room plugin that the SDK sends: create / attach /
 * detach / keepalive / trickle, and the room requests create, destroy, join (publisher or
 * subscriber), configure, start and leave. It carries no media: publishers' offers get an answer,
 * subscribers get an offer for the feed they join, and room members hear of new and leaving
 * publishers.
 */
package localserver.call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers Janus requests that arrive over each WebSocket connection. handle() routes the core
 * requests by their janus field, and message() serves the video room requests of an attached
 * handle. leave() tells a room's remaining members when a publishing handle goes, whether through
 * leave, detach, destroy or a closed connection. Sessions, handles and rooms are kept only in
 * memory, and stop() empties them.
 */
public final class JanusGateway implements WebSocketConnection.Handler {
    private static final String PLUGIN = "janus.plugin.videoroom";

    private static final class Session {
        final long id;
        final WebSocketConnection connection;
        final Map<Long, Handle> handles = new ConcurrentHashMap<>();

        Session(long id, WebSocketConnection connection) {
            this.id = id;
            this.connection = connection;
        }
    }

    private static final class Handle {
        final long id;
        final Session session;
        Room room;
        String display;
        boolean publisher;
        boolean publishing;
        String publisherSdp;

        Handle(long id, Session session) {
            this.id = id;
            this.session = session;
        }
    }

    private static final class Room {
        final String id;
        final Map<Long, Handle> members = new ConcurrentHashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    /** Ids of sessions, handles and rooms; like Janus's random ids, they differ from one gateway to the next. */
    private final AtomicLong ids = new AtomicLong(java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000L, 1_000_000_000L) * 1000);
    /**
     * Sessions here never expire, so a client needs no keepalives to keep its session alive; Janus
     * destroys a session that sends nothing within its session timeout.
     */
    private final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;

    /**
     * Listens on the loopback interface; port 0 picks a free port.
     */
    public synchronized void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> WebSocketConnection.serve(socket, this), "janus-ws");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "janus-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    public synchronized void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session session : sessions.values()) {
            session.connection.close();
        }
        sessions.clear();
        rooms.clear();
    }

    /**
     * The rooms that exist now.
     */
    public List<String> roomIds() {
        return new ArrayList<>(rooms.keySet());
    }

    /**
     * The displays of the users publishing media in a room.
     */
    public List<String> publishers(String roomId) {
        List<String> displays = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room != null) {
            for (Handle handle : room.members.values()) {
                if (handle.publishing) {
                    displays.add(handle.display);
                }
            }
        }
        return displays;
    }

    @Override
    public void onText(WebSocketConnection connection, String text) {
        try {
            handle(connection, new JSONObject(text));
        } catch (JSONException e) {
            connection.sendText("{\"janus\":\"error\",\"error\":{\"code\":454,\"reason\":\"JSON error\"}}");
        }
    }

    @Override
    public void onClose(WebSocketConnection connection) {
        for (Session session : sessions.values()) {
            if (session.connection == connection) {
                sessions.remove(session.id);
                for (Handle handle : session.handles.values()) {
                    leave(handle);
                }
            }
        }
    }

    private void handle(WebSocketConnection connection, JSONObject request) throws JSONException {
        String transaction = request.optString("transaction");
        Session session = sessions.get(request.optLong("session_id"));
        Handle handle = session == null ? null : session.handles.get(request.optLong("handle_id"));
        switch (request.optString("janus")) {
            case "create": {
                Session created = new Session(ids.incrementAndGet(), connection);
                sessions.put(created.id, created);
                connection.sendText(reply("success", transaction, created.id)
                        .put("data", new JSONObject().put("id", created.id)).toString());
                return;
            }
            case "attach": {
                if (session == null) {
                    sendError(connection, transaction, 458, "No such session");
                    return;
                }
                // The plugin named in the attach request is never checked, so every handle acts as
                // the video room; Janus refuses an unknown plugin with an error.
                Handle attached = new Handle(ids.incrementAndGet(), session);
                session.handles.put(attached.id, attached);
                connection.sendText(reply("success", transaction, session.id)
                        .put("data", new JSONObject().put("id", attached.id)).toString());
                return;
            }
            // An unknown session or handle still gets success here; Janus answers a detach for
            // either with a no such session or no such handle error.
            case "detach":
                if (handle != null) {
                    leave(handle);
                    session.handles.remove(handle.id);
                }
                connection.sendText(reply("success", transaction, request.optLong("session_id")).toString());
                return;
            case "message":
                // A missing session is also reported with code 459 here, where Janus reports 458,
                // no such session.
                if (handle == null) {
                    sendError(connection, transaction, 459, "No such handle");
                    return;
                }
                connection.sendText(reply("ack", transaction, session.id).toString());
                message(handle, transaction, request.optJSONObject("body"), request.optJSONObject("jsep"));
                return;
            // Destroying an unknown session still gets success here; Janus answers it with error
            // 458, no such session.
            case "destroy":
                if (session != null) {
                    sessions.remove(session.id);
                    for (Handle member : session.handles.values()) {
                        leave(member);
                    }
                }
                connection.sendText(reply("success", transaction, request.optLong("session_id")).toString());
                return;
            // Any other or unknown janus value is acked here; Janus answers an unknown request
            // with an error.
            default:
                // keepalive, trickle, hangup, claim
                connection.sendText(reply("ack", transaction, request.optLong("session_id")).toString());
        }
    }

    private void message(Handle handle, String transaction, JSONObject body, JSONObject jsep) throws JSONException {
        // A message without a body is acked and then dropped here; Janus refuses it with an error
        // for the missing mandatory body.
        if (body == null) {
            return;
        }
        switch (body.optString("request")) {
            case "create": {
                String roomId = body.has("room") ? body.get("room").toString() : String.valueOf(ids.incrementAndGet());
                JSONObject data = new JSONObject();
                if (rooms.containsKey(roomId)) {
                    data.put("videoroom", "event").put("error_code", 427).put("error", "Room " + roomId + " already exists");
                } else {
                    rooms.put(roomId, new Room(roomId));
                    data.put("videoroom", "created").put("room", roomId).put("permanent", false);
                }
                handle.session.connection.sendText(pluginReply("success", transaction, handle, data).toString());
                return;
            }
            // Destroying a room that does not exist still reports destroyed here; the video room
            // plugin answers that case with error 426, no such room.
            case "destroy": {
                Room room = rooms.remove(body.optString("room"));
                JSONObject data = new JSONObject().put("videoroom", "destroyed").put("room", body.optString("room"));
                if (room != null) {
                    for (Handle member : room.members.values()) {
                        member.room = null;
                        if (member != handle) {
                            send(member, event(member, null, data), null);
                        }
                    }
                }
                handle.session.connection.sendText(pluginReply("success", transaction, handle, data).toString());
                return;
            }
            case "join": {
                Room room = rooms.get(body.optString("room"));
                if (room == null) {
                    send(handle, event(handle, transaction, new JSONObject().put("videoroom", "event")
                            .put("error_code", 426).put("error", "No such room")), null);
                    return;
                }
                if ("subscriber".equals(body.optString("ptype"))) {
                    Handle feed = room.members.get(Long.parseLong(body.optString("feed")));
                    if (feed == null || !feed.publishing) {
                        send(handle, event(handle, transaction, new JSONObject().put("videoroom", "event")
                                .put("error_code", 428).put("error", "No such feed")), null);
                        return;
                    }
                    handle.room = room;
                    JSONObject data = new JSONObject().put("videoroom", "attached").put("room", room.id)
                            .put("id", feed.id).put("display", feed.display);
                    send(handle, event(handle, transaction, data), new JSONObject().put("type", "offer")
                            .put("sdp", Sdp.forward(feed.publisherSdp)));
                    return;
                }
                handle.room = room;
                handle.publisher = true;
                handle.display = body.optString("display");
                room.members.put(handle.id, handle);
                JSONObject data = new JSONObject().put("videoroom", "joined").put("room", room.id)
                        .put("id", handle.id).put("private_id", ids.incrementAndGet())
                        .put("publishers", activePublishers(room, handle));
                send(handle, event(handle, transaction, data), null);
                return;
            }
            case "configure": {
                JSONObject data = new JSONObject().put("videoroom", "event").put("configured", "ok");
                if (handle.room != null) {
                    data.put("room", handle.room.id);
                }
                JSONObject answer = null;
                if (jsep != null && "offer".equalsIgnoreCase(jsep.optString("type"))) { // Janus compares jsep types case-insensitively
                    handle.publisherSdp = jsep.optString("sdp");
                    answer = new JSONObject().put("type", "answer").put("sdp", Sdp.answer(handle.publisherSdp));
                }
                send(handle, event(handle, transaction, data), answer);
                if (answer != null && handle.room != null && !handle.publishing) {
                    handle.publishing = true;
                    JSONArray newPublisher = new JSONArray()
                            .put(new JSONObject().put("id", handle.id).put("display", handle.display));
                    for (Handle member : handle.room.members.values()) {
                        if (member != handle) {
                            send(member, event(member, null, new JSONObject().put("videoroom", "event")
                                    .put("room", handle.room.id).put("publishers", newPublisher)), null);
                        }
                    }
                }
                return;
            }
            case "start":
                send(handle, event(handle, transaction, new JSONObject().put("videoroom", "event")
                        .put("room", handle.room == null ? "" : handle.room.id).put("started", "ok")), null);
                return;
            case "leave":
                send(handle, event(handle, transaction, new JSONObject().put("videoroom", "event").put("leaving", "ok")), null);
                leave(handle);
                return;
            default:
                send(handle, event(handle, transaction, new JSONObject().put("videoroom", "event")
                        .put("error_code", 423).put("error", "Unsupported request")), null);
        }
    }

    private JSONArray activePublishers(Room room, Handle except) throws JSONException {
        JSONArray publishers = new JSONArray();
        for (Handle member : room.members.values()) {
            if (member != except && member.publishing) {
                publishers.put(new JSONObject().put("id", member.id).put("display", member.display));
            }
        }
        return publishers;
    }

    /**
     * A publisher leaving its room: the other members hear which feed left.
     */
    private void leave(Handle handle) {
        Room room = handle.room;
        handle.room = null;
        if (room == null || !handle.publisher || room.members.remove(handle.id) == null) {
            return;
        }
        boolean wasPublishing = handle.publishing;
        handle.publishing = false;
        if (!wasPublishing) {
            return;
        }
        try {
            for (Handle member : room.members.values()) {
                send(member, event(member, null, new JSONObject().put("videoroom", "event")
                        .put("room", room.id).put("leaving", handle.id)), null);
            }
        } catch (JSONException ignored) {
        }
    }

    private static JSONObject reply(String janus, String transaction, long sessionId) throws JSONException {
        return new JSONObject().put("janus", janus).put("transaction", transaction).put("session_id", sessionId);
    }

    private static JSONObject pluginReply(String janus, String transaction, Handle handle, JSONObject data) throws JSONException {
        return reply(janus, transaction, handle.session.id).put("sender", handle.id)
                .put("plugindata", new JSONObject().put("plugin", PLUGIN).put("data", data));
    }

    private static JSONObject event(Handle handle, String transaction, JSONObject data) throws JSONException {
        JSONObject event = pluginReply("event", transaction, handle, data);
        if (transaction == null) {
            event.remove("transaction");
        }
        return event;
    }

    private static void send(Handle handle, JSONObject event, JSONObject jsep) throws JSONException {
        if (jsep != null) {
            event.put("jsep", jsep);
        }
        handle.session.connection.sendText(event.toString());
    }

    private static void sendError(WebSocketConnection connection, String transaction, int code, String reason) throws JSONException {
        connection.sendText(new JSONObject().put("janus", "error").put("transaction", transaction)
                .put("error", new JSONObject().put("code", code).put("reason", reason)).toString());
    }
}
