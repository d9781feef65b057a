/*
 * Stand-in: local replacement of the call signal server that the SDK reaches with socket.io. It
 * speaks Engine.IO 4 over HTTP long-polling (the socket.io-client default; no upgrade is offered)
 * and socket.io 5 packets, and keeps call rooms in memory: createAndJoinRoom creates a room or joins
 * it, "message" is relayed to the room's other members, exit and dropped sockets leave it, and
 * subscribeRoom lists a call link's room. Rooms made through a meet link are known by their link.
 * Web-chat login by QR code: a web client's QR code carries its socket id; the phone's "qrlogin"
 * (its encrypted credentials, the QR token as public_key) goes to that socket, or the phone gets
 * "invalidSocketId" when no such socket is connected; the web client's answer ("loginStatus" or
 * "webQRLoginFailed", naming the phone's socketId) goes back to the phone. A web client whose login
 * succeeded is a web session of the user whose credentials the phone sent (userOfLogin) until that user's
 * session logout or web logout (through the chat server) ends it (endWebSessions: "logout").
 */
package localserver.call;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SignalServer {
    private static final long PING_INTERVAL_MS = 25000;
    private static final char SEPARATOR = '\u001e';

    /** One connected socket.io client. */
    private static final class Client {
        final String sid = UUID.randomUUID().toString();
        final String socketId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        final LinkedBlockingQueue<String> outbox = new LinkedBlockingQueue<>();
        volatile boolean closed;
    }

    /** A member of a call room. */
    private static final class Member {
        final Client client;
        final JSONObject details;
        String status;

        Member(Client client, JSONObject details, String status) {
            this.client = client;
            this.details = details;
            this.status = status;
        }
    }

    /** A call room: its link and members by socket id. */
    public static final class Room {
        public final String id;
        public final String link;
        final Map<String, Member> members = new ConcurrentHashMap<>();

        Room(String id, String link) {
            this.id = id;
            this.link = link;
        }

        /** The jids in the room now. */
        public List<String> memberJids() {
            List<String> jids = new ArrayList<>();
            for (Member member : members.values()) {
                jids.add(member.details.optString("jid"));
            }
            return jids;
        }
    }

    /** Hears each call message relayed in a room (its sender's jid, type and payload) and each member leaving it ("exit"). */
    public interface CallEvents {
        void event(String roomId, String jid, String type, JSONObject payload, int membersLeft);
    }

    /** Told of the rooms' call messages and departures (the call log records the calls from them). */
    public volatile CallEvents callEvents = (roomId, jid, type, payload, membersLeft) -> { };
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    /** Web chat sessions: the socket ids of web clients whose QR login succeeded, to the user logged in. */
    private final Map<String, String> webSessions = new ConcurrentHashMap<>();
    /** Web clients sent a phone's credentials, to the user they name, until the web client answers. */
    private final Map<String, String> webLogins = new ConcurrentHashMap<>();
    /** The user whose credentials a phone's qrlogin carries, or null (the chat server reads them). */
    public volatile java.util.function.Function<String, String> userOfLogin = credentials -> null;
    private final List<JSONObject> relayed = new ArrayList<>();
    private HttpServer server;

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/socket.io/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "signal-http");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        for (Client client : clients.values()) {
            client.closed = true;
            client.outbox.offer("1");
        }
        server.stop(0);
        clients.clear();
        rooms.clear();
    }

    /**
     * Opens a room for a meet link (the REST "create room" call does this); the room id is returned.
     */
    public String createLinkRoom(String link) {
        Room room = new Room(String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L)), link);
        rooms.put(room.id, room);
        return room.id;
    }

    /** The room that a meet link belongs to, or null. */
    public Room roomByLink(String link) {
        for (Room room : rooms.values()) {
            if (link.equals(room.link)) {
                return room;
            }
        }
        return null;
    }

    public Room room(String roomId) {
        return rooms.get(roomId);
    }

    /** The "message" packets relayed so far (each with from, type, room and payload). */
    public synchronized List<JSONObject> relayedMessages() {
        return new ArrayList<>(relayed);
    }

    // ----- Engine.IO 4, polling transport -----

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI());
        String sid = query.get("sid");
        try {
            if (sid == null) {
                Client client = new Client();
                clients.put(client.sid, client);
                respond(exchange, 200, "0" + new JSONObject().put("sid", client.sid).put("upgrades", new JSONArray())
                        .put("pingInterval", PING_INTERVAL_MS).put("pingTimeout", 20000).put("maxPayload", 1000000));
                return;
            }
            Client client = clients.get(sid);
            if (client == null) {
                respond(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
                return;
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = read(exchange.getRequestBody());
                for (String packet : body.split(String.valueOf(SEPARATOR))) {
                    engineIoPacket(client, packet);
                }
                respond(exchange, 200, "ok");
            } else {
                respond(exchange, 200, poll(client));
            }
        } catch (JSONException | InterruptedException e) {
            respond(exchange, 500, e.toString());
        }
    }

    private String poll(Client client) throws InterruptedException {
        String first = client.outbox.poll(PING_INTERVAL_MS, TimeUnit.MILLISECONDS);
        if (first == null) {
            return "2";
        }
        StringBuilder payload = new StringBuilder(first);
        String next;
        while ((next = client.outbox.poll()) != null) {
            payload.append(SEPARATOR).append(next);
        }
        return payload.toString();
    }

    private void engineIoPacket(Client client, String packet) throws JSONException {
        if (packet.isEmpty()) {
            return;
        }
        switch (packet.charAt(0)) {
            case '1':
                disconnect(client);
                break;
            case '4':
                socketIoPacket(client, packet.substring(1));
                break;
            default:
                // '3' pong and anything else need no answer.
                break;
        }
    }

    // ----- socket.io 5 -----

    private void socketIoPacket(Client client, String packet) throws JSONException {
        if (packet.startsWith("0")) {
            client.outbox.offer("40" + new JSONObject().put("sid", client.socketId));
            emit(client, "id", client.socketId);
        } else if (packet.startsWith("1")) {
            disconnect(client);
        } else if (packet.startsWith("2")) {
            int start = packet.indexOf('[');
            JSONArray event = new JSONArray(packet.substring(start));
            if (start > 1) {
                // the sender waits for an acknowledgement with its ack id
                client.outbox.offer("43" + packet.substring(1, start) + "[]");
            }
            onEvent(client, event.getString(0), event.opt(1));
        }
    }

    private void emit(Client client, String event, Object data) {
        client.outbox.offer("42" + new JSONArray().put(event).put(data));
    }

    private void onEvent(Client client, String event, Object argument) throws JSONException {
        JSONObject data = argument instanceof JSONObject ? (JSONObject) argument
                : argument instanceof String && ((String) argument).startsWith("{") ? new JSONObject((String) argument)
                : new JSONObject();
        switch (event) {
            case "qrlogin":
                qrLogin(client, data);
                break;
            case "loginStatus":
                String user = webLogins.remove(client.socketId);
                if (data.optInt("statusCode") == 200 && user != null) webSessions.put(client.socketId, user);
                // falls through: the answer goes to the phone
            case "webQRLoginFailed":
                Client phone = bySocketId(data.optString("socketId"));
                if (phone != null) {
                    emit(phone, event, data);
                }
                break;
            case "createAndJoinRoom":
                createAndJoinRoom(client, data);
                break;
            case "message":
                relay(client, data);
                break;
            case "exit":
                exit(client, data.optString("room"), false);
                break;
            case "subscribeRoom":
                subscribeRoom(client, data);
                break;
            default:
                // readyToStream and unknown events need no answer.
                break;
        }
    }

    /**
     * Ends the user's web chat sessions of these socket ids (the phone's session logout): each web client
     * still connected gets "logout". Returns how many were the user's sessions.
     */
    public int endWebSessions(String user, List<String> socketIds) {
        int ended = 0;
        for (String socketId : socketIds) {
            if (!webSessions.remove(socketId, user)) continue;
            ended++;
            Client web = bySocketId(socketId);
            if (web != null) emit(web, "logout", socketId);
        }
        return ended;
    }

    public boolean isWebSession(String socketId) {
        return webSessions.containsKey(socketId);
    }

    private Client bySocketId(String socketId) {
        for (Client client : clients.values()) {
            if (!client.closed && client.socketId.equals(socketId)) {
                return client;
            }
        }
        return null;
    }

    private void qrLogin(Client phone, JSONObject data) throws JSONException {
        Client web = bySocketId(data.optString("public_key"));
        if (web == null) {
            emit(phone, "invalidSocketId", "Invalid QR code");
            return;
        }
        String user = userOfLogin.apply(data.optString("id"));
        if (user != null) webLogins.put(web.socketId, user);
        emit(web, "qrlogin", new JSONObject().put("id", data.optString("id")).put("browser", data.optString("browser"))
                .put("socketId", phone.socketId));
    }

    private synchronized void createAndJoinRoom(Client client, JSONObject data) throws JSONException {
        String roomId = data.optString("room");
        Room room = rooms.get(roomId);
        boolean created = room == null || room.members.isEmpty();
        if (room == null) {
            room = new Room(roomId, data.optString("roomLink", roomId + "-link"));
            rooms.put(roomId, room);
        }
        JSONArray peers = new JSONArray();
        for (Member member : room.members.values()) {
            if (member.client != client) {
                peers.put(peer(member));
            }
        }
        Member self = new Member(client, data, data.optString("status", ""));
        room.members.put(client.socketId, self);
        JSONObject reply = new JSONObject().put("id", client.socketId).put("room", room.id)
                .put("roomLink", room.link).put("peers", peers);
        emit(client, created ? "created" : "join", reply);
        if (!created) {
            JSONObject joined = peer(self).put("room", room.id).put("joinMode", data.optString("joinMode", "call"));
            for (Member member : room.members.values()) {
                if (member.client != client) {
                    emit(member.client, "joined", joined);
                }
            }
        }
    }

    private static JSONObject peer(Member member) throws JSONException {
        JSONObject details = member.details;
        return new JSONObject().put("id", member.client.socketId).put("jid", details.optString("jid"))
                .put("status", member.status)
                .put("isAudioMute", details.optBoolean("isAudioMute"))
                .put("isVideoMute", details.optBoolean("isVideoMute"))
                .put("userDetails", details.optJSONObject("userDetails") == null
                        ? new JSONObject().put("displayName", details.optString("jid"))
                        : details.optJSONObject("userDetails"));
    }

    private void relay(Client client, JSONObject message) throws JSONException {
        synchronized (this) {
            relayed.add(message);
        }
        Room room = rooms.get(message.optString("room"));
        if (room == null) {
            return;
        }
        Member sender = room.members.get(client.socketId);
        String type = message.optString("type");
        if (sender != null && ("ATTENDED".equals(type) || "RECEIVED".equals(type) || "HOLD".equals(type))) {
            sender.status = type;
        }
        for (Member member : room.members.values()) {
            if (member.client != client) {
                emit(member.client, "message", message);
            }
        }
        JSONObject payload = message.optJSONObject("payload");
        callEvents.event(room.id, sender == null ? "" : sender.details.optString("jid"), type,
                payload == null ? new JSONObject() : payload, room.members.size());
    }

    private void subscribeRoom(Client client, JSONObject data) throws JSONException {
        Room room = rooms.get(data.optString("room"));
        JSONArray peers = new JSONArray();
        if (room != null) {
            for (Member member : room.members.values()) {
                peers.put(peer(member));
            }
        }
        emit(client, "subscribed", new JSONObject().put("room", data.optString("room")).put("peers", peers));
    }

    private synchronized void exit(Client client, String roomId, boolean dropped) throws JSONException {
        Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        Member member = room.members.remove(client.socketId);
        if (member == null) {
            return;
        }
        JSONObject left = new JSONObject().put("room", roomId).put("jid", member.details.optString("jid"))
                .put("id", client.socketId);
        for (Member other : room.members.values()) {
            emit(other.client, dropped ? "disconnected" : "exit", left);
        }
        callEvents.event(roomId, member.details.optString("jid"), "exit", new JSONObject(), room.members.size());
    }

    private void disconnect(Client client) throws JSONException {
        client.closed = true;
        clients.remove(client.sid);
        // The pending long poll is answered with Engine.IO's close packet, so it does not hang on.
        client.outbox.offer("1");
        for (Room room : rooms.values()) {
            exit(client, room.id, true);
        }
    }

    // ----- HTTP helpers -----

    private static Map<String, String> query(URI uri) {
        Map<String, String> values = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
