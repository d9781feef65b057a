/*
 * Stand-in: the chat SDK's REST API, served on this machine with its state in ChatServerState.
 * It answers the endpoints the SDK's Retrofit interfaces call (flynetwork.ApiCalls, ConfigApiCalls,
 * BackupApiCalls; paths of flynetwork.EndPoints) with the JSON shapes of the SDK's response models:
 * register (encrypted with the account's licence key) and sandbox/register, users/config, login
 * (token refresh), logout, users/deleteMyAccount, users/device (a device token), users/delivered (a message
 * the caller sent or received), contacts/userList,
 * contacts/syncContactsNew, chat/chat-history, chat/recent, chat/topic/create, chat/topics,
 * users/getMetaData, users/updateMetaData, users/feedback, moderation/feedback, moderation/report,
 * verifyuser (the user's device token), requestotp (a registered user's number), users/sessions (ends
 * the caller's listed web chat sessions), contacts/sandbox/syncContacts (the account's users, for its key),
 * users/muted, users/mute, openai/chatSummary (no language model: it states how many messages it was given),
 * media/upload (upload URLs on this server, storage
 * "oracle"), media/upload/commit, media/generatePreAuthenticationUrlDownload, media/{token},
 * media/ (a small file in one multipart form; DELETE: deleteForEveryone removes files the caller uploaded,
 * deleteForMe, deleteMultipleConversation and deleteAllConversation take the caller's access to the files or to
 * the chats' media), media/forward (files the server holds for the caller), backup/details and backup uploads.
 * What a request names and the server does not hold for the caller is refused.
 * license/details always refuses: this stand-in grants no licence.
 */
package localserver.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the chat API over the JDK HTTP server: mount registers one context, and every request
 * goes through handle, which answers licence, register, login, verifyuser, requestotp, files/ and
 * backupfiles/ paths without a caller and refuses every other path with 401 unless the
 * Authorization header names a user through the shared state's byToken. Register decrypts
 * registerData by trying each account key with keyText(key, 3) and API_IV, then issues a fresh
 * token and returns the reply encrypted with the matching key; checkPassword instead decrypts with
 * the configured iv, and message bodies are decrypted with their message id as key text. Chunked
 * uploads sit in the uploads map until a commit joins parts 0, 1, 2… (stopping at the first
 * missing index) into state.files. Media hidden from a user goes into that user's revokedFiles
 * rather than being removed, and backups map each user to the latest name, stored under the
 * "backup-" prefix.
 */
public final class ChatRestServer {
    private final ChatServerState state;
    private final Set<String> accountKeys;
    /** Server settings handed to registered users (config block of the register reply). */
    private final JsonObject serverConfig;
    private String baseUrl = "";
    /** Upload parts by file token, until committed. */
    private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    /** Backups by username. */
    private final Map<String, String> backups = new ConcurrentHashMap<>();
    /** Ends the user's web chat sessions named by their tokens (the call servers' signal server); returns how many ended. */
    public volatile java.util.function.ToIntBiFunction<String, List<String>> endWebSessions = (username, ids) -> 0;

    /**
     * @param accountKeys  the licence keys of the accounts this server hosts (the register request is
     *                     encrypted with one of them)
     * @param serverConfig xmppDomain, xmppHost, xmppPort, iv, ivProfile and the call settings
     */
    public ChatRestServer(ChatServerState state, Set<String> accountKeys, JsonObject serverConfig) {
        this.state = state;
        this.accountKeys = accountKeys;
        this.serverConfig = serverConfig;
    }

    /** Serves the API under basePath (e.g. "/api/v1/"); baseUrl is the same path as a full URL. */
    public void mount(HttpServer server, String basePath, String baseUrl) {
        this.baseUrl = baseUrl;
        server.createContext(basePath, exchange -> {
            try {
                String path = exchange.getRequestURI().getPath().substring(basePath.length());
                handle(exchange, path);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, reply(500, "server error: " + e));
            } finally {
                exchange.close();
            }
        });
    }

    String iv() {
        return serverConfig.get("iv").getAsString();
    }

    // ---- plumbing ---------------------------------------------------------------------------

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static JsonObject json(HttpExchange exchange) throws IOException {
        String text = new String(body(exchange), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, List<String>> query(HttpExchange exchange) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        String q = exchange.getRequestURI().getRawQuery();
        if (q == null) return map;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static String q(Map<String, List<String>> query, String key, String def) {
        List<String> v = query.get(key);
        return v == null || v.isEmpty() ? def : v.get(0);
    }

    private static JsonObject reply(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendBytes(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private ChatServerState.User caller(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        return token == null ? null : state.byToken(token.trim());
    }

    private JsonObject ok(String message, JsonElement data) {
        JsonObject o = reply(200, message);
        if (data != null) o.add("data", data);
        return o;
    }

    // ---- routing ----------------------------------------------------------------------------

    private void handle(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        switch (path) {
            case "license/details":
                // the licence server: no licence is granted here, whatever the key
                send(ex, 403, reply(403, "Invalid licence key"));
                return;
            case "register":
                register(ex, false);
                return;
            case "sandbox/register":
                register(ex, true);
                return;
            case "login":
                login(ex);
                return;
            case "register/info":
                send(ex, 404, reply(404, "Not found: " + path)); // no SDK code calls it
                return;
            case "verifyuser":
                verifyUser(ex);
                return;
            case "requestotp":
                requestOtp(ex);
                return;
            default:
        }
        if (path.startsWith("files/")) {
            files(ex, path.substring("files/".length()), method);
            return;
        }
        if (path.startsWith("backupfiles/")) {
            String name = path.substring("backupfiles/".length());
            byte[] data = state.files.get("backup-" + name);
            if ("PUT".equals(method)) {
                state.files.put("backup-" + name, body(ex));
                sendBytes(ex, 200, new byte[0]);
            } else if (data == null) {
                send(ex, 404, reply(404, "no backup"));
            } else {
                sendBytes(ex, 200, data);
            }
            return;
        }
        ChatServerState.User user = caller(ex);
        if (user == null) {
            send(ex, 401, reply(401, "Unauthorized"));
            return;
        }
        switch (path) {
            case "users/config":
                send(ex, 200, ok("Configuration fetched", new com.google.gson.JsonPrimitive(
                        ChatCrypto.encrypt(serverConfig.toString(), ChatCrypto.keyText(user.username, 3), ChatCrypto.API_IV))));
                return;
            case "logout":
                user.deviceToken = "";
                send(ex, 200, ok("Logged out", null));
                return;
            case "users/deleteMyAccount":
                state.users.remove(user.username);
                send(ex, 200, ok("Account deleted", null));
                return;
            case "users/device":
                JsonObject device = json(ex);
                String deviceToken = device.has("token") ? device.get("token").getAsString()
                        : device.has("deviceToken") ? device.get("deviceToken").getAsString() : "";
                if (deviceToken.isEmpty()) {
                    send(ex, 400, reply(400, "No device token"));
                    return;
                }
                user.deviceToken = deviceToken;
                send(ex, 200, ok("Device token updated", null));
                return;
            case "users/sessions":
                List<String> sessionIds = new ArrayList<>();
                JsonElement listed = JsonParser.parseString(new String(body(ex), StandardCharsets.UTF_8));
                if (listed.isJsonArray()) listed.getAsJsonArray().forEach(e -> sessionIds.add(e.getAsString()));
                // only the caller's own sessions end; a list naming none is refused inside a normal reply, whose status the SDK reads
                int ended = endWebSessions.applyAsInt(user.username, sessionIds);
                send(ex, 200, ended == 0 ? reply(404, "No such session") : ok("Sessions cleared", new com.google.gson.JsonPrimitive(String.valueOf(ended))));
                return;
            case "users/delivered":
                delivered(ex, user);
                return;
            case "contacts/userList":
                userList(ex, user);
                return;
            case "contacts/syncContactsNew":
            case "contacts/syncContacts":
                contactSync(ex, user);
                return;
            case "contacts/sandbox/syncContacts":
                trialContactSync(ex, user);
                return;
            case "chat/chat-history":
                history(ex, user);
                return;
            case "chat/recent":
            case "chat/enterprise/recent-segmented":
                recent(ex, user);
                return;
            case "chat/topic/create":
                createTopic(ex);
                return;
            case "chat/topics":
                getTopics(ex);
                return;
            case "users/getMetaData":
                send(ex, 200, ok("Metadata fetched", metaData(user)));
                return;
            case "users/updateMetaData":
                JsonObject update = json(ex);
                for (Map.Entry<String, JsonElement> e : update.entrySet()) {
                    state.metaData.put(user.username + "/" + e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
                send(ex, 200, ok("Metadata updated", metaData(user)));
                return;
            case "users/feedback":
                state.feedbacks.add(user.username + ": " + q(query(ex), "description", ""));
                send(ex, 200, ok("Feedback sent", null));
                return;
            case "moderation/feedback":
                state.feedbacks.add(user.username + ": " + json(ex));
                send(ex, 200, ok("Feedback sent", null));
                return;
            case "moderation/report":
                state.reports.add(user.username + ": " + json(ex));
                send(ex, 200, ok("Reported successfully", null));
                return;
            case "users/muted":
                send(ex, 200, ok("Muted chats", mutedChats(user)));
                return;
            case "users/mute":
                mute(ex, user);
                return;
            case "openai/chatSummary":
                chatSummary(ex);
                return;
            case "media/upload":
                uploadRequest(ex, user);
                return;
            case "media/upload/commit":
                JsonObject commit = json(ex);
                send(ex, 200, commit(commit.has("fileToken") ? commit.get("fileToken").getAsString() : "")
                        ? ok("Committed", null) : reply(404, "unknown file"));
                return;
            case "media/generatePreAuthenticationUrlDownload":
                String token = q(query(ex), "fileToken", "");
                if (state.files.containsKey(token) && !user.revokedFiles.contains(token)) send(ex, 200, ok("Download url", new com.google.gson.JsonPrimitive(baseUrl + "files/" + token)));
                else send(ex, 404, reply(404, "File not found"));
                return;
            case "media/forward":
                forward(ex, user);
                return;
            case "media/":
            case "media":
                if ("DELETE".equals(method)) deleteMedia(ex, user);
                else mediaUpload(ex, user);
                return;
            case "backup/details":
                backupDetails(ex, user);
                return;
            case "backup/":
            case "backup":
                backupUpload(ex, user);
                return;
            default:
        }
        if (path.startsWith("media/")) {
            String token = path.substring("media/".length());
            if (user.revokedFiles.contains(token)) send(ex, 404, reply(404, "File not found"));
            else mediaDownload(ex, token);
            return;
        }
        send(ex, 404, reply(404, "Not found: " + path));
    }

    // ---- account ----------------------------------------------------------------------------

    private void register(HttpExchange ex, boolean trial) throws IOException {
        JsonObject request = json(ex);
        JsonObject params = null;
        String key = null;
        if (trial) {
            params = request;
            key = request.has("licenseKey") ? request.get("licenseKey").getAsString() : null;
        } else if (request.has("registerData")) {
            for (String k : accountKeys) {
                String text = ChatCrypto.decrypt(request.get("registerData").getAsString(), ChatCrypto.keyText(k, 3), ChatCrypto.API_IV);
                if (text != null) {
                    params = JsonParser.parseString(text).getAsJsonObject();
                    key = k;
                    break;
                }
            }
        }
        if (params == null || key == null || !accountKeys.contains(key)) {
            send(ex, 200, reply(401, "Invalid licence key"));
            return;
        }
        String identifier = params.has("userIdentifier") ? params.get("userIdentifier").getAsString() : params.get("mobileNumber").getAsString();
        ChatServerState.User user = state.register(identifier.toLowerCase());
        user.profile.putIfAbsent("mobileNumber", identifier);
        if (params.has("deviceToken")) user.deviceToken = params.get("deviceToken").getAsString();
        user.token = "tk-" + Long.toHexString(System.nanoTime());
        JsonObject data = new JsonObject();
        data.addProperty("username", user.username);
        data.addProperty("password", user.password);
        data.addProperty("token", user.token);
        data.addProperty("isProfileUpdated", user.profile.containsKey("email"));
        data.add("config", serverConfig.deepCopy());
        String encrypted = ChatCrypto.encrypt(data.toString(), ChatCrypto.keyText(key, 3), ChatCrypto.API_IV);
        send(ex, 200, ok("Registered successfully", new com.google.gson.JsonPrimitive(encrypted)));
    }

    /** A registered user by the identifier or number it registered with, or null. */
    private ChatServerState.User byNumber(String number) {
        for (ChatServerState.User u : state.users.values()) {
            if (!number.isEmpty() && (number.equalsIgnoreCase(u.username) || number.equals(u.profile.get("mobileNumber")))) return u;
        }
        return null;
    }

    /** verifyuser: the user's device token (googleToken) is checked against the one it registered. */
    private void verifyUser(HttpExchange ex) throws IOException {
        JsonObject request = json(ex);
        ChatServerState.User user = byNumber(request.has("mobileNumber") ? request.get("mobileNumber").getAsString() : "");
        String token = request.has("googleToken") ? request.get("googleToken").getAsString() : "";
        if (user == null || user.deviceToken.isEmpty() || !user.deviceToken.equals(token)) {
            send(ex, 400, reply(400, "Invalid token"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("username", user.username);
        data.addProperty("deviceToken", user.deviceToken);
        send(ex, 200, ok("Token verified", data));
    }

    /** requestotp: a one-time code for a registered user's number; an unknown number is refused. */
    private void requestOtp(HttpExchange ex) throws IOException {
        ChatServerState.User user = byNumber(q(query(ex), "mobileNumber", ""));
        if (user == null) {
            send(ex, 404, reply(404, "User not found"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("otp", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
        data.addProperty("isUpdated", user.profile.containsKey("email") ? 1 : 0);
        data.addProperty("deviceToken", user.deviceToken);
        data.addProperty("is_blocked", "0");
        send(ex, 200, ok("OTP sent", data));
    }

    private void login(HttpExchange ex) throws IOException {
        JsonObject request = json(ex);
        String username = request.has("username") ? request.get("username").getAsString() : "";
        ChatServerState.User user = state.users.get(username);
        String password = request.has("password") ? request.get("password").getAsString() : "";
        boolean valid = user != null && checkPassword(user, password);
        if (!valid) {
            send(ex, 401, reply(401, "Invalid credentials"));
            return;
        }
        user.token = "tk-" + Long.toHexString(System.nanoTime());
        JsonObject data = new JsonObject();
        data.addProperty("token", user.token);
        send(ex, 200, ok("Token refreshed", data));
    }

    /**
     * The SDK sends the plain password (trial licence) or {"password", "currentTimestamp"}
     * encrypted with its licence key and the server's IV; used by login and by XMPP SASL.
     */
    public boolean checkPassword(ChatServerState.User user, String given) {
        if (user.password.equals(given)) return true;
        for (String k : accountKeys) {
            String text = ChatCrypto.decrypt(given, ChatCrypto.keyText(k, 3), iv());
            if (text == null) continue;
            try {
                JsonObject inner = JsonParser.parseString(text).getAsJsonObject();
                if (inner.has("password") && user.password.equals(inner.get("password").getAsString())) return true;
            } catch (RuntimeException ignored) {
                // not this key's payload
            }
        }
        return false;
    }

    private JsonObject metaData(ChatServerState.User user) {
        JsonObject meta = new JsonObject();
        String prefix = user.username + "/";
        for (Map.Entry<String, String> e : state.metaData.entrySet()) {
            if (e.getKey().startsWith(prefix)) meta.addProperty(e.getKey().substring(prefix.length()), e.getValue());
        }
        JsonObject data = new JsonObject();
        data.add("metaData", meta);
        return data;
    }

    /** A message as the SDK reads it back after a push (ApiMessageData, with the sender's vCard). */
    private JsonObject deliveryItem(ChatServerState.StoredMessage m) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", m.id);
        o.addProperty("messageTime", String.valueOf(m.timeMicros));
        o.addProperty("messageFrom", m.from);
        o.addProperty("messageTo", m.to);
        o.addProperty("sentFrom", m.from);
        o.addProperty("messageContent", m.body);
        o.addProperty("chatType", m.type);
        o.addProperty("carbon", false);
        o.addProperty("status", String.valueOf(m.deliveryStatus));
        ChatServerState.User sender = state.users.get(ChatServerState.user(m.from));
        JsonObject vcard = new JsonObject();
        vcard.addProperty("username", ChatServerState.user(m.from));
        vcard.addProperty("nickname", sender == null ? "" : sender.profile.getOrDefault("nickName", ""));
        vcard.addProperty("image", sender == null ? "" : sender.profile.getOrDefault("image", ""));
        vcard.addProperty("status", sender == null ? "" : sender.profile.getOrDefault("status", ""));
        vcard.addProperty("mobilenumber", sender == null ? "" : sender.profile.getOrDefault("mobileNumber", ""));
        o.add("vcardDetails", vcard);
        return o;
    }

    private void delivered(HttpExchange ex, ChatServerState.User user) throws IOException {
        JsonObject request = json(ex);
        String messageId = request.has("messageId") ? request.get("messageId").getAsString() : "";
        JsonObject data = null;
        for (ChatServerState.StoredMessage m : state.messages) {
            if (m.id.equals(messageId) && state.involves(user, m)) {
                m.deliveryStatus = Math.max(m.deliveryStatus, 1);
                data = deliveryItem(m);
            }
        }
        if (data == null) {
            send(ex, 404, reply(404, "Message not found"));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("message", "Delivered");
        o.add("data", data);
        send(ex, 200, o);
    }

    // ---- contacts ---------------------------------------------------------------------------

    private JsonObject userItem(ChatServerState.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.username);
        o.addProperty("nickName", u.profile.getOrDefault("nickName", u.username));
        o.addProperty("email", u.profile.getOrDefault("email", ""));
        o.addProperty("image", u.profile.getOrDefault("image", ""));
        o.addProperty("thumbImage", u.profile.getOrDefault("thumbImage", ""));
        o.addProperty("mobileNumber", u.profile.getOrDefault("mobileNumber", ""));
        o.addProperty("status", u.profile.getOrDefault("status", ""));
        o.addProperty("isAdminBlocked", 0);
        return o;
    }

    private void userList(HttpExchange ex, ChatServerState.User me) throws IOException {
        Map<String, List<String>> query = query(ex);
        String name = q(query, "name", "").toLowerCase();
        int page = Math.max(1, Integer.parseInt(q(query, "page", "1")));
        int size = Math.max(1, Integer.parseInt(q(query, "size", "20")));
        List<ChatServerState.User> matches = new ArrayList<>();
        for (ChatServerState.User u : state.users.values()) {
            if (u == me) continue;
            String nick = u.profile.getOrDefault("nickName", u.username).toLowerCase();
            if (name.isEmpty() || nick.contains(name) || u.username.contains(name)) matches.add(u);
        }
        matches.sort((a, b) -> a.username.compareTo(b.username));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matches.size(), page * size); i++) list.add(userItem(matches.get(i)));
        JsonObject data = new JsonObject();
        data.addProperty("totalPages", (matches.size() + size - 1) / size);
        data.addProperty("totalRecords", matches.size());
        data.add("userList", list);
        send(ex, 200, ok("User list", data));
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /** A trial account's contacts are the account's other users; the key must be the account's, the username the caller's. */
    private void trialContactSync(HttpExchange ex, ChatServerState.User me) throws IOException {
        JsonObject request = json(ex);
        String key = request.has("licenseKey") ? request.get("licenseKey").getAsString() : "";
        String username = request.has("username") ? request.get("username").getAsString() : "";
        if (!accountKeys.contains(key) || !me.username.equals(username)) {
            send(ex, 403, reply(403, "Invalid licence key or user"));
            return;
        }
        JsonArray contacts = new JsonArray();
        for (ChatServerState.User u : state.users.values()) if (u != me) contacts.add(userItem(u));
        JsonObject data = new JsonObject();
        data.add("contacts", contacts);
        send(ex, 200, ok("Contacts synced", data));
    }

    private void contactSync(HttpExchange ex, ChatServerState.User me) throws IOException {
        JsonObject request = json(ex);
        JsonArray live = new JsonArray();
        if (request.has("addContacts")) {
            for (JsonElement e : request.getAsJsonArray("addContacts")) {
                JsonObject c = e.getAsJsonObject();
                String number = c.has("mobileNumber") ? c.get("mobileNumber").getAsString() : "";
                for (ChatServerState.User u : state.users.values()) {
                    if (u == me) continue;
                    String mine = digits(u.profile.get("mobileNumber"));
                    String theirs = digits(number);
                    if (!mine.isEmpty() && !theirs.isEmpty() && (mine.endsWith(theirs) || theirs.endsWith(mine))) {
                        JsonObject item = new JsonObject();
                        // the number in international form: the SDK makes the contact's jid from it
                        item.addProperty("mobileNumber", "+" + theirs);
                        item.addProperty("name", c.has("name") ? c.get("name").getAsString() : u.username);
                        item.addProperty("jid", state.jid(u.username));
                        live.add(item);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("liveContacts", live);
        JsonObject o = ok("Contacts synced", data);
        o.addProperty("error", false);
        send(ex, 200, o);
    }

    // ---- messages ---------------------------------------------------------------------------

    /** The message detail (decrypted body) of a stored message; empty when it does not decrypt. */
    private JsonObject detail(ChatServerState.StoredMessage m) {
        String text = ChatCrypto.decrypt(m.body, m.id, iv());
        if (text == null) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(ChatCrypto.utfDecoded(text));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("message", text);
            return o;
        }
    }

    JsonObject historyItem(ChatServerState.StoredMessage m) {
        JsonObject detail = detail(m);
        JsonObject o = new JsonObject();
        String from = ChatServerState.user(m.from);
        String to = ChatServerState.user(m.to);
        ChatServerState.User sender = state.users.get(from);
        o.addProperty("messageId", m.id);
        o.addProperty("fromUser", from);
        o.addProperty("fromUserName", sender == null ? from : sender.profile.getOrDefault("nickName", from));
        o.addProperty("toUser", to);
        o.addProperty("jid", m.to);
        String type = detail.has("messageType") ? detail.get("messageType").getAsString() : m.messageType;
        o.addProperty("messageType", type);
        o.addProperty("message", detail.has("message") && !detail.get("message").isJsonNull() ? detail.get("message").getAsString() : "");
        if (detail.has("media") && detail.get("media").isJsonObject()) o.add("media", detail.get("media"));
        if (detail.has("location") && detail.get("location").isJsonObject()) o.add("location", detail.get("location"));
        if (detail.has("contact") && detail.get("contact").isJsonObject()) o.add("contact", detail.get("contact"));
        if (detail.has("replyTo") && !detail.get("replyTo").isJsonNull()) o.addProperty("replyTo", detail.get("replyTo").getAsString());
        o.addProperty("epochTimestamp", m.timeMicros);
        o.addProperty("sentTime", String.valueOf(m.timeMicros));
        o.addProperty("deliveryStatus", m.deliveryStatus);
        o.addProperty("deletedStatus", 0);
        o.addProperty("recallStatus", 0);
        o.addProperty("starredStatus", 0);
        o.add("mentionedUsersIds", new JsonArray());
        o.add("deliveryAndReadInfo", new JsonArray());
        return o;
    }

    private void history(HttpExchange ex, ChatServerState.User me) throws IOException {
        Map<String, List<String>> query = query(ex);
        boolean group = "groupchat".equals(q(query, "chatType", "chat"));
        String participant = q(query, "participant", "");
        String other = participant.contains("@") ? participant
                : group ? participant + "@mix." + state.domain : state.jid(participant);
        String messageId = q(query, "messageId", "");
        String direction = q(query, "direction", "up");
        int size = Math.max(1, Integer.parseInt(q(query, "size", "20")));
        List<ChatServerState.StoredMessage> all = state.conversation(state.jid(me.username), ChatServerState.bare(other), group);
        all.removeIf(m -> !state.visibleTo(me, m));
        int from = 0;
        int to = all.size();
        if (!messageId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).id.equals(messageId)) {
                    if ("down".equals(direction)) from = i + 1;
                    else to = i;
                }
            }
        }
        List<ChatServerState.StoredMessage> page = "down".equals(direction)
                ? all.subList(from, Math.min(to, from + size)) : all.subList(Math.max(from, to - size), to);
        JsonArray list = new JsonArray();
        for (ChatServerState.StoredMessage m : page) list.add(historyItem(m));
        JsonObject data = new JsonObject();
        data.addProperty("totalPages", (all.size() + size - 1) / size);
        data.addProperty("totalRecords", all.size());
        data.add("chatList", list);
        send(ex, 200, ok("Chat history", data));
    }

    private void recent(HttpExchange ex, ChatServerState.User me) throws IOException {
        String myJid = state.jid(me.username);
        Map<String, ChatServerState.StoredMessage> last = new LinkedHashMap<>();
        for (ChatServerState.StoredMessage m : state.messages) {
            boolean group = "groupchat".equals(m.type);
            String peer;
            if (group) {
                ChatServerState.Group g = state.group(m.to);
                if (g == null || !g.members.containsKey(myJid)) continue;
                peer = m.to;
            } else if (m.from.equals(myJid)) {
                peer = m.to;
            } else if (m.to.equals(myJid)) {
                peer = m.from;
            } else {
                continue;
            }
            if (state.visibleTo(me, m)) last.put(peer, m);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, ChatServerState.StoredMessage> e : last.entrySet()) {
            ChatServerState.StoredMessage m = e.getValue();
            JsonObject item = historyItem(m);
            boolean group = "groupchat".equals(m.type);
            item.addProperty("chatType", group ? "groupchat" : "chat");
            item.addProperty("participant", ChatServerState.user(e.getKey()));
            item.addProperty("jid", e.getKey());
            item.addProperty("archiveStatus", me.archived.containsKey(e.getKey()) ? 1 : 0);
            item.addProperty("unread", 0);
            item.addProperty("messageTime", m.timeMicros);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPages", 1);
        data.addProperty("totalRecords", list.size());
        data.add("chatList", list);
        send(ex, 200, ok("Recent chats", data));
    }

    // ---- topics, mute, summary --------------------------------------------------------------

    private void createTopic(HttpExchange ex) throws IOException {
        JsonObject request = json(ex);
        JsonObject topic = new JsonObject();
        String id = "topic-" + Long.toHexString(System.nanoTime());
        topic.addProperty("topicId", id);
        topic.addProperty("topicName", request.has("topicName") ? request.get("topicName").getAsString() : "");
        topic.add("metaData", request.has("metaData") && request.get("metaData").isJsonObject() ? request.get("metaData") : new JsonObject());
        state.topics.put(id, topic);
        send(ex, 200, ok("Topic created", topic));
    }

    private void getTopics(HttpExchange ex) throws IOException {
        List<String> ids = query(ex).getOrDefault("topicIds", new ArrayList<>());
        JsonArray list = new JsonArray();
        for (String id : ids) {
            for (String one : id.split(",")) {
                JsonObject t = state.topics.get(one.trim());
                if (t != null) list.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.add("topics", list);
        send(ex, 200, ok("Topics", data));
    }

    private JsonObject mutedChats(ChatServerState.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("muteSettingStatus", "1".equals(user.muted.get("*")) ? 1 : 0);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : user.muted.entrySet()) {
            if (e.getKey().equals("*")) continue;
            JsonObject item = new JsonObject();
            item.addProperty("chatId", e.getKey());
            item.addProperty("chatType", e.getValue());
            item.addProperty("mutedOn", String.valueOf(System.currentTimeMillis()));
            list.add(item);
        }
        data.add("mutedChats", list);
        return data;
    }

    private void mute(HttpExchange ex, ChatServerState.User user) throws IOException {
        JsonObject request = json(ex);
        boolean setting = request.has("muteSetting") && request.get("muteSetting").getAsBoolean();
        int action = request.has("action") ? request.get("action").getAsInt() : 0;
        if (setting) {
            if (action == 1) user.muted.put("*", "1");
            else user.muted.remove("*");
        }
        for (String kind : new String[]{"userIds", "groupIds"}) {
            if (!request.has(kind)) continue;
            for (JsonElement e : request.getAsJsonArray(kind)) {
                if (action == 1) user.muted.put(e.getAsString(), kind.equals("userIds") ? "singlechat" : "groupchat");
                else user.muted.remove(e.getAsString());
            }
        }
        send(ex, 200, ok("Mute status updated", mutedChats(user)));
    }

    private void chatSummary(HttpExchange ex) throws IOException {
        JsonObject request = json(ex);
        int count = request.has("conversation") ? request.getAsJsonArray("conversation").size() : 0;
        // No language model here: the summary states what it was given.
        JsonObject o = reply(200, "Summary generated");
        o.addProperty("data", "Summary of " + count + " messages.");
        send(ex, 200, o);
    }

    // ---- media ------------------------------------------------------------------------------

    private void uploadRequest(HttpExchange ex, ChatServerState.User user) throws IOException {
        JsonObject request = json(ex);
        int parts = Math.max(1, request.has("parts") ? request.get("parts").getAsInt() : 1);
        String token = request.has("fileToken") && !request.get("fileToken").getAsString().isEmpty()
                ? request.get("fileToken").getAsString() : "f" + Long.toHexString(System.nanoTime());
        uploads.putIfAbsent(token, new ConcurrentHashMap<>());
        state.fileOwners.put(token, user.username);
        JsonObject data = new JsonObject();
        data.addProperty("fileToken", token);
        JsonArray urls = new JsonArray();
        for (int i = 0; i < parts; i++) urls.add(baseUrl + "files/" + token + "/" + i);
        data.add("uploadUrls", urls);
        data.addProperty("commitUrl", baseUrl + "files/" + token + "/commit");
        data.addProperty("uploadId", "u-" + token);
        data.addProperty("storage", "oracle");
        send(ex, 200, ok("Upload urls", data));
    }

    /** A small file sent in one multipart form (part "file"): stored under a new file token. */
    private void mediaUpload(HttpExchange ex, ChatServerState.User user) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = body(ex);
        byte[] file = contentType == null || !contentType.contains("boundary=") ? null
                : multipartPart(body, contentType.substring(contentType.indexOf("boundary=") + 9), "file");
        if (file == null) {
            send(ex, 400, reply(400, "No file"));
            return;
        }
        String token = "f" + Long.toHexString(System.nanoTime());
        state.files.put(token, file);
        state.fileOwners.put(token, user.username);
        JsonObject data = new JsonObject();
        data.addProperty("fileToken", token);
        send(ex, 200, ok("Uploaded", data));
    }

    /** The content of the form part with the given name, or null. */
    private static byte[] multipartPart(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(delimiter, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(marker);
        while (at >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + marker, headersEnd);
            if (headersEnd < 0 || next < 0) return null;
            if (text.substring(at, headersEnd).contains("name=\"" + name + "\"")) {
                return java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            at = text.indexOf(marker, next + 2);
        }
        return null;
    }

    /**
     * The SDK's media delete (DeleteRequest's status): deleteForEveryone removes files the caller uploaded,
     * deleteForMe takes the caller's access to the files; deleteMultipleConversation (toUsers: jid to chat type)
     * and deleteAllConversation take the caller's access to the media of those chats (or all), starred
     * messages kept when starredMessage is set. An unknown file or status is refused.
     */
    private void deleteMedia(HttpExchange ex, ChatServerState.User me) throws IOException {
        JsonObject request = json(ex);
        String status = request.has("status") ? request.get("status").getAsString() : "";
        List<String> tokens = new ArrayList<>();
        if (request.has("fileTokens") && request.get("fileTokens").isJsonArray()) request.getAsJsonArray("fileTokens").forEach(e -> tokens.add(e.getAsString()));
        boolean everyone = "deleteForEveryone".equals(status);
        if (everyone || "deleteForMe".equals(status)) {
            for (String token : tokens) {
                if (!state.files.containsKey(token) || everyone && !me.username.equals(state.fileOwners.get(token))) {
                    send(ex, 404, reply(404, "File not found: " + token));
                    return;
                }
            }
            for (String token : tokens) {
                if (everyone) state.files.remove(token);
                else me.revokedFiles.add(token);
            }
        } else if ("deleteMultipleConversation".equals(status) || "deleteAllConversation".equals(status)) {
            JsonObject chats = "deleteAllConversation".equals(status) ? null
                    : request.has("toUsers") && request.get("toUsers").isJsonObject() ? request.getAsJsonObject("toUsers") : new JsonObject();
            boolean keepStarred = request.has("starredMessage") && request.get("starredMessage").getAsBoolean();
            String myJid = state.jid(me.username);
            for (ChatServerState.StoredMessage m : state.messages) {
                ChatServerState.Group g = "groupchat".equals(m.type) ? state.group(m.to) : null;
                String peer = g != null || m.from.equals(myJid) ? m.to : m.from;
                boolean mine = g != null ? g.members.containsKey(myJid) : m.from.equals(myJid) || m.to.equals(myJid);
                if (!mine || chats != null && !chats.has(peer) && !chats.has(ChatServerState.user(peer))) continue;
                JsonElement media = detail(m).get("media");
                if (media != null && media.isJsonObject() && media.getAsJsonObject().has("file_url") && !(keepStarred && me.favourites.contains(m.id))) {
                    me.revokedFiles.add(media.getAsJsonObject().get("file_url").getAsString());
                }
            }
        } else {
            send(ex, 400, reply(400, "Unknown delete status: " + status));
            return;
        }
        send(ex, 200, ok("Deleted", null));
    }

    private boolean commit(String token) {
        Map<Integer, byte[]> parts = uploads.remove(token);
        if (parts == null) return state.files.containsKey(token);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; parts.containsKey(i); i++) out.writeBytes(parts.get(i));
        state.files.put(token, out.toByteArray());
        return true;
    }

    /** The pre-authenticated storage URLs: PUT a part, POST the commit, GET with a Range. */
    private void files(HttpExchange ex, String rest, String method) throws IOException {
        String[] p = rest.split("/");
        String token = p[0];
        if ("PUT".equals(method) && p.length > 1) {
            Map<Integer, byte[]> parts = uploads.computeIfAbsent(token, k -> new ConcurrentHashMap<>());
            parts.put(Integer.parseInt(p[1]), body(ex));
            ex.getResponseHeaders().set("ETag", "\"" + token + "-" + p[1] + "\"");
            sendBytes(ex, 200, new byte[0]);
            return;
        }
        if ("POST".equals(method) && p.length > 1 && "commit".equals(p[1])) {
            body(ex);
            if (commit(token)) sendBytes(ex, 200, new byte[0]);
            else send(ex, 404, reply(404, "unknown file"));
            return;
        }
        byte[] data = state.files.get(token);
        if (data == null) {
            send(ex, 404, reply(404, "File not found"));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-");
            int start = Integer.parseInt(se[0]);
            int end = se.length > 1 && !se[1].isEmpty() ? Math.min(Integer.parseInt(se[1]), data.length - 1) : data.length - 1;
            byte[] part = java.util.Arrays.copyOfRange(data, Math.min(start, data.length), end + 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            sendBytes(ex, 206, part);
            return;
        }
        sendBytes(ex, 200, data);
    }

    private void mediaDownload(HttpExchange ex, String token) throws IOException {
        byte[] data = state.files.get(token);
        if (data == null) {
            send(ex, 404, reply(404, "File not found"));
            return;
        }
        String start = ex.getRequestHeaders().getFirst("startByte");
        String end = ex.getRequestHeaders().getFirst("endByte");
        if (start != null && end != null) {
            int s = Integer.parseInt(start);
            int e = Math.min(Integer.parseInt(end), data.length - 1);
            sendBytes(ex, 200, java.util.Arrays.copyOfRange(data, Math.min(s, data.length), e + 1));
            return;
        }
        sendBytes(ex, 200, data);
    }

    /** The forwarded messages' files (ForwardRequest: fileToken, messageId): a list of files the server holds for the caller. */
    private void forward(HttpExchange ex, ChatServerState.User user) throws IOException {
        JsonObject request = json(ex);
        JsonObject map = new JsonObject();
        if (!request.has("medias") || !request.get("medias").isJsonArray() || request.getAsJsonArray("medias").size() == 0) {
            send(ex, 400, reply(400, "No medias to forward"));
            return;
        }
        for (JsonElement e : request.getAsJsonArray("medias")) {
            JsonObject m = e.getAsJsonObject();
            String token = m.has("fileToken") ? m.get("fileToken").getAsString() : "";
            if (!state.files.containsKey(token) || user.revokedFiles.contains(token)) {
                send(ex, 404, reply(404, "File not found: " + token));
                return;
            }
            String msgId = m.has("messageId") ? m.get("messageId").getAsString() : token;
            map.addProperty(msgId, token);
        }
        JsonObject o = reply(200, "Forwarded");
        o.add("data", map);
        send(ex, 200, o);
    }

    // ---- backup -----------------------------------------------------------------------------

    private void backupDetails(HttpExchange ex, ChatServerState.User user) throws IOException {
        String name = backups.get(user.username);
        if (name == null) {
            send(ex, 200, reply(204, "No backup found"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("fileToken", name);
        data.addProperty("lastUpdated", String.valueOf(System.currentTimeMillis()));
        data.addProperty("size", (long) state.files.get("backup-" + name).length);
        data.addProperty("username", user.username);
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("data", data);
        send(ex, 200, o);
    }

    private void backupUpload(HttpExchange ex, ChatServerState.User user) throws IOException {
        String name = user.username + "-" + Long.toHexString(System.nanoTime());
        state.files.put("backup-" + name, body(ex));
        backups.put(user.username, name);
        send(ex, 200, ok("Backup stored", new com.google.gson.JsonPrimitive(name)));
    }

    /** The user whose credentials a phone's web chat login carries (encrypted with the account's key), or null. */
    public String userOfWebLogin(String credentials) {
        for (String k : accountKeys) {
            String text = ChatCrypto.decrypt(credentials, ChatCrypto.keyText(k, 3), ChatCrypto.API_IV);
            if (text == null) continue;
            try {
                JsonObject login = JsonParser.parseString(text).getAsJsonObject();
                ChatServerState.User user = state.users.get(login.get("username").getAsString());
                if (user != null && checkPassword(user, login.get("password").getAsString())) return user.username;
            } catch (RuntimeException ignored) {
                // not this key's payload
            }
        }
        return null;
    }

    /** Stores a backup for a user directly (tests). */
    public void putBackup(String username, byte[] data) {
        String name = username + "-" + Long.toHexString(System.nanoTime());
        state.files.put("backup-" + name, data);
        backups.put(username, name);
    }
}
