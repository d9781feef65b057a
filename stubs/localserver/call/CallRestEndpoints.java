/*
 * Stand-in: the call endpoints of the chat SDK's REST API, served on this machine with their state
 * in memory: meet links (users/calls/createRoom, for a user's token, and users/calls/getRoomDetails) and the user's call
 * log (users/callLogs: GET pages, PUT one call / POST a list of logs, DELETE by room ids of the log or all), where each call
 * the servers carry is recorded from what happens in its signal room. Each user has their own log, the calls
 * they took part in; a call-log request acts on the log of the user whose token it carries (userOfToken) and
 * a body it does not know is refused; the chat server's call-log deletion takes entries out of its sender's log
 * (deleteCallLogs). Meet-link rooms are opened on the local signal server. Other
 * users/calls/ paths, which no SDK code calls, answer 404.
 */
package localserver.call;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CallRestEndpoints {
    private static final int PAGE_SIZE = 20;
    private final SignalServer signalServer;
    /** Each user's call log (by bare jid): entries by room id, in the order they were added. */
    private final Map<String, Map<String, JSONObject>> callLogs = new LinkedHashMap<>();
    /** The bare jid of the user a REST token belongs to, or null (the chat server knows the tokens). */
    public volatile java.util.function.Function<String, String> userOfToken = token -> null;

    public CallRestEndpoints(SignalServer signalServer) {
        this.signalServer = signalServer;
        signalServer.callEvents = this::callEvent;
    }

    /**
     * Serves the call endpoints under basePath (for example "/api/v1/") of an HTTP server.
     */
    public void mount(HttpServer server, String basePath) {
        server.createContext(basePath + "users/calls/", this::handle);
        server.createContext(basePath + "users/callLogs", this::handle);
    }

    /** Adds a call log entry as the server would hold it (a CallLogDataItem in JSON) to the log of each user it names. */
    public synchronized void addCallLog(JSONObject callLog) throws JSONException {
        String roomId = callLog.optString("roomId", UUID.randomUUID().toString());
        List<String> users = new ArrayList<>(List.of(callLog.optString("fromUser"), callLog.optString("toUser")));
        for (String key : new String[] {"userList", "inviteUserList"}) users.addAll(List.of(callLog.optString(key).split(",")));
        for (String user : users) {
            if (!user.isEmpty()) callLogs.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(roomId, new JSONObject(callLog.toString()));
        }
    }

    /**
     * Records a call the servers carry (its caller's call message) as a call log entry, not answered
     * and with no start or end until its signal room tells (callEvent); an entry a device posts
     * replaces it but keeps what the room told.
     */
    public synchronized void recordCall(String callerJid, Map<String, String> call, List<String> users, List<String> invited) {
        String roomId = call.get("room_id");
        if (roomId == null || roomId.isEmpty()) return;
        List<String> called = new ArrayList<>(users);
        called.remove(callerJid);
        try {
            addCallLog(new JSONObject().put("roomId", roomId).put("groupId", call.getOrDefault("group_id", ""))
                    .put("fromUser", callerJid).put("toUser", "onetoone".equals(call.get("call_mode")) && !called.isEmpty() ? called.get(0) : "")
                    .put("userList", String.join(",", called)).put("inviteUserList", String.join(",", invited))
                    .put("callType", call.getOrDefault("call_type", "")).put("callMode", call.getOrDefault("call_mode", ""))
                    .put("callerDevice", "").put("startTime", 0L).put("endTime", 0L)
                    .put("callTime", parseLong(call.get("call_time"), System.currentTimeMillis() * 1000)).put("callState", 0)
                    .put("sessionStatus", "open"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A call message or a departure in a call's signal room: the caller's messages give its device, a
     * called user's ATTENDED answers the call (its start, call state 2), and the call ends when at most
     * one member is left (its end, if answered). An unanswered call stays missed: state 0, no times.
     */
    synchronized void callEvent(String roomId, String jid, String type, JSONObject payload, int membersLeft) {
        for (Map<String, JSONObject> own : callLogs.values()) {
            JSONObject log = own.get(roomId);
            if (log != null && !"closed".equals(log.optString("sessionStatus"))) applyCallEvent(log, jid, type, payload, membersLeft);
        }
    }

    private static void applyCallEvent(JSONObject log, String jid, String type, JSONObject payload, int membersLeft) {
        boolean caller = jid.equals(log.optString("fromUser"));
        long now = System.currentTimeMillis() * 1000;
        try {
            if (caller && payload.has("callerDevice")) log.put("callerDevice", payload.optString("callerDevice"));
            if ("ATTENDED".equals(type) && !caller && log.optLong("startTime") == 0) {
                log.put("startTime", now).put("callState", 2);
            }
            if ("exit".equals(type) && membersLeft < 2) {
                log.put("sessionStatus", "closed");
                if (log.optLong("startTime") != 0) log.put("endTime", now);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every user's call log entries. */
    public synchronized List<JSONObject> callLogs() {
        List<JSONObject> all = new ArrayList<>();
        for (Map<String, JSONObject> own : callLogs.values()) all.addAll(own.values());
        return all;
    }

    /**
     * Takes call logs out of one user's log (bare jid), as the SDK's chat-server request names them: status
     * clear_message the named rooms, clear_all every call up to the named one's call time (as the SDK clears its
     * own). False for another status or a room the log doesn't hold.
     */
    public synchronized boolean deleteCallLogs(String jid, String status, List<String> roomIds) {
        Map<String, JSONObject> own = callLogs.computeIfAbsent(jid, k -> new LinkedHashMap<>());
        if ("clear_message".equals(status)) {
            if (!own.keySet().containsAll(roomIds)) return false;
            own.keySet().removeAll(roomIds);
            return true;
        }
        JSONObject upTo = roomIds.size() == 1 ? own.get(roomIds.get(0)) : null;
        if (!"clear_all".equals(status) || upTo == null) return false;
        own.values().removeIf(log -> log.optLong("callTime") <= upTo.optLong("callTime"));
        return true;
    }

    /** One user's call log entries (bare jid). */
    public synchronized List<JSONObject> callLogsOf(String jid) {
        return new ArrayList<>(callLogs.getOrDefault(jid, Map.of()).values());
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject json = body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            String user = token == null ? null : userOfToken.apply(token.trim());
            if (user == null && (path.endsWith("users/calls/createRoom") || path.endsWith("users/callLogs"))) {
                respond(exchange, 401, "{\"status\":401,\"message\":\"Unauthorized\"}");
            } else if (path.endsWith("users/calls/createRoom")) {
                String link = randomLink();
                String roomId = signalServer.createLinkRoom(link);
                respond(exchange, 200, ok().put("error", false).put("data", new JSONObject()
                        .put("behaviour", "meet").put("roomId", roomId).put("roomLink", link)));
            } else if (path.endsWith("users/calls/getRoomDetails")) {
                String link = query(exchange.getRequestURI()).get("roomLink");
                SignalServer.Room room = link == null ? null : signalServer.roomByLink(link);
                if (room == null) {
                    // an unknown link is refused inside a normal reply, whose status the SDK reads
                    respond(exchange, 200, new JSONObject().put("status", 400).put("message", "Invalid room link"));
                } else {
                    respond(exchange, 200, ok().put("data", new JSONObject().put("roomId", room.id)
                            .put("roomStatus", "open").put("behaviour", "meet")));
                }
            } else if (path.endsWith("users/callLogs")) {
                callLogRequest(exchange, method, json, user);
            } else {
                // validateCall, mediacall and the rest: no SDK code calls them
                respond(exchange, 404, "{\"status\":404,\"message\":\"Not found\"}");
            }
        } catch (JSONException e) {
            respond(exchange, 400, "{\"status\":400,\"message\":\"Bad request\"}");
        }
    }

    private synchronized void callLogRequest(HttpExchange exchange, String method, JSONObject json, String user)
            throws JSONException, IOException {
        Map<String, JSONObject> own = callLogs.computeIfAbsent(user, k -> new LinkedHashMap<>());
        switch (method) {
            case "GET": {
                Map<String, String> query = query(exchange.getRequestURI());
                long since = parseLong(query.get("lastSyncDate"), 0);
                int page = (int) parseLong(query.get("page"), 1);
                int size = (int) parseLong(query.get("size"), PAGE_SIZE);
                List<JSONObject> newer = new ArrayList<>();
                for (JSONObject log : own.values()) {
                    if (log.optLong("callTime") > since) {
                        newer.add(log);
                    }
                }
                newer.sort((a, b) -> Long.compare(b.optLong("callTime"), a.optLong("callTime")));
                int from = Math.min((page - 1) * size, newer.size());
                int to = Math.min(from + size, newer.size());
                JSONArray items = new JSONArray();
                for (JSONObject log : newer.subList(from, to)) {
                    items.put(log);
                }
                int pages = (newer.size() + size - 1) / size;
                respond(exchange, 200, new JSONObject().put("status", "200").put("message", "Call logs")
                        .put("error", false).put("data", new JSONObject().put("callLogs", items)
                                .put("totalPages", pages).put("totalRecords", newer.size())));
                return;
            }
            case "DELETE": {
                // the SDK sends the room ids to delete, or none to clear the log; a room not in the user's log is refused
                JSONArray roomIds = json.optJSONArray("roomIds");
                if (roomIds == null) break;
                if (roomIds.length() == 0) own.clear();
                for (int i = 0; i < roomIds.length(); i++) {
                    if (!own.containsKey(roomIds.getString(i))) {
                        respond(exchange, 404, "{\"status\":404,\"message\":\"Call log not found\"}");
                        return;
                    }
                }
                for (int i = 0; i < roomIds.length(); i++) {
                    own.remove(roomIds.getString(i));
                }
                respond(exchange, 200, ok().put("error", false).put("data", true));
                return;
            }
            case "POST": {
                // the device's unsynced logs
                JSONArray logs = json.optJSONArray("callLogs");
                if (logs == null) break;
                for (int i = 0; i < logs.length(); i++) {
                    addPostedCallLog(own, logs.getJSONObject(i));
                }
                respond(exchange, 200, ok().put("error", false).put("data", true));
                return;
            }
            case "PUT": {
                // one call's details (FlyNetwork.sendCallLog): its callId is the room
                if (json.optString("callId").isEmpty()) break;
                JSONObject log = new JSONObject().put("roomId", json.getString("callId"));
                for (String key : new String[] {"fromUser", "toUser", "callType", "callerDevice"}) log.put(key, json.optString(key));
                for (String key : new String[] {"callTime", "startTime", "endTime"}) log.put(key, json.optLong(key));
                addPostedCallLog(own, log.put("callState", json.optInt("callAttendStatus")));
                respond(exchange, 200, ok().put("error", false).put("data", json.getString("callId")));
                return;
            }
            default:
        }
        respond(exchange, 400, "{\"status\":400,\"message\":\"Bad request\"}");
    }

    /** A device's log of a call replaces the entry in its user's log, but what the servers saw of it (answered, start, end) stays. */
    private static void addPostedCallLog(Map<String, JSONObject> own, JSONObject posted) throws JSONException {
        JSONObject seen = own.get(posted.optString("roomId"));
        for (String key : new String[] {"callState", "startTime", "endTime"}) {
            if (seen != null && posted.optLong(key) == 0 && seen.optLong(key) != 0) posted.put(key, seen.get(key));
        }
        own.put(posted.optString("roomId", UUID.randomUUID().toString()), posted);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 200).put("message", "Success");
    }

    private static String randomLink() {
        String letters = UUID.randomUUID().toString().replace("-", "").replaceAll("[0-9]", "");
        letters = (letters + "abcdefghijklm").substring(0, 11);
        return letters.substring(0, 3) + "-" + letters.substring(3, 7) + "-" + letters.substring(7, 11);
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> values = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void respond(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
