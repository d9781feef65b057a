/*
 * Stand-in state of the chat servers (REST API and XMPP) of the chat SDK: users, profiles, groups,
 * broadcast lists, blocks, message history and uploaded media, all in memory.
 */
package localserver.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatServerState {
    /** A registered user: its XMPP account, REST token and profile (vCard fields). */
    public static final class User {
        public final String username;
        public final String password;
        public String token;
        public final Map<String, String> profile = new ConcurrentHashMap<>();
        public final Set<String> blocked = ConcurrentHashMap.newKeySet();
        public volatile long lastSeenMillis = System.currentTimeMillis();
        public String deviceToken = "";
        /** Archived chats: jid to chat type ("chat" or "groupchat"). */
        public final Map<String, String> archived = new ConcurrentHashMap<>();
        public volatile String archiveSetting = "0";
        public volatile String busyStatus = "0";
        public volatile String busyMessage = "";
        public final Set<String> favourites = ConcurrentHashMap.newKeySet();
        public final Map<String, String> muted = new ConcurrentHashMap<>();
        /** Chats the user cleared (peer jid, or "*" + chat type for all of a type) to the server time they were cleared up to. */
        public final Map<String, Long> clearedUpTo = new ConcurrentHashMap<>();
        /** Messages the user deleted for themself. */
        public final Set<String> deletedMessages = ConcurrentHashMap.newKeySet();
        /** Files whose media the user gave up (deleted for themself). */
        public final Set<String> revokedFiles = ConcurrentHashMap.newKeySet();
        /** The user hides their last seen from others. */
        public volatile boolean lastSeenHidden;
        /** Groups (ids) the user left or was removed from, until the user deletes them from their chats. */
        public final Set<String> leftGroups = ConcurrentHashMap.newKeySet();
        /** The password of the user's web chat: at first the account's, as the SDK keeps it. */
        public volatile String webPassword;

        User(String username, String password, String token) {
            this.username = username;
            this.password = password;
            this.token = token;
            this.webPassword = password;
        }
    }

    /** A group: members (bare jid to "o" owner / "n" member) and its profile. */
    public static final class Group {
        public final String id;
        public volatile String name;
        public volatile String image = "";
        public volatile String description = "";
        public final long createdAt = System.currentTimeMillis();
        public final Map<String, String> members = new LinkedHashMap<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A broadcast list of one user. */
    public static final class Broadcast {
        public final String jid;
        public volatile String name;
        public final Set<String> members = new LinkedHashSet<>();

        Broadcast(String jid, String name) {
            this.jid = jid;
            this.name = name;
        }
    }

    /** A message as the server routed it (the body stays as sent, encrypted by the client). */
    public static final class StoredMessage {
        public final String id;
        public final String from;
        public final String to;
        public final String type;
        public final String body;
        public final String messageType;
        public final long timeMicros;
        public volatile int deliveryStatus;
        /** The topic the message was sent in (its chatcontent's topic_id), or empty. */
        public volatile String topicId = "";

        StoredMessage(String id, String from, String to, String type, String body, String messageType, long timeMicros) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.body = body;
            this.messageType = messageType;
            this.timeMicros = timeMicros;
        }
    }

    public final String domain;
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, Group> groups = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Broadcast>> broadcasts = new ConcurrentHashMap<>();
    public final List<StoredMessage> messages = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Topics created (chat/topic/create), by topic id. */
    public final Map<String, com.google.gson.JsonObject> topics = new ConcurrentHashMap<>();
    /** The user who uploaded each file, by file token. */
    public final Map<String, String> fileOwners = new ConcurrentHashMap<>();
    public final Map<String, String> metaData = new ConcurrentHashMap<>();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final List<String> feedbacks = new CopyOnWriteArrayList<>();

    public ChatServerState(String domain) {
        this.domain = domain;
    }

    public String jid(String username) {
        return username.contains("@") ? username : username + "@" + domain;
    }

    public static String user(String jid) {
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }

    public static String bare(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    public synchronized User register(String username) {
        User existing = users.get(username);
        if (existing != null) {
            return existing;
        }
        User created = new User(username, "pw-" + Long.toHexString(Double.doubleToLongBits(Math.random())),
                "tk-" + Long.toHexString(System.nanoTime()));
        created.profile.put("nickName", username);
        created.profile.put("name", username);
        users.put(username, created);
        return created;
    }

    public User byToken(String token) {
        for (User u : users.values()) {
            if (u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    public Group group(String groupJidOrId) {
        return groups.get(user(groupJidOrId));
    }

    public Group createGroup(String id, String name) {
        return groups.computeIfAbsent(id, k -> new Group(id, name));
    }

    public Map<String, Broadcast> broadcastsOf(String username) {
        return broadcasts.computeIfAbsent(username, k -> new ConcurrentHashMap<>());
    }

    public StoredMessage store(String id, String from, String to, String type, String body, String messageType, long micros) {
        StoredMessage message = new StoredMessage(id, from, to, type, body, messageType, micros);
        messages.add(message);
        return message;
    }

    /** Whether the message is still in the user's history: not deleted by them and not in a chat they cleared up to its time. */
    public boolean visibleTo(User user, StoredMessage m) {
        String peer = "groupchat".equals(m.type) || m.from.equals(jid(user.username)) ? m.to : m.from;
        long cleared = Math.max(user.clearedUpTo.getOrDefault(peer, 0L), user.clearedUpTo.getOrDefault("*" + m.type, 0L));
        return !user.deletedMessages.contains(m.id) && m.timeMicros > cleared;
    }

    /** Whether the user sent or received the message (or is a member of its group). */
    public boolean involves(User user, StoredMessage m) {
        String me = jid(user.username);
        Group g = "groupchat".equals(m.type) ? group(m.to) : null;
        return m.from.equals(me) || m.to.equals(me) || g != null && g.members.containsKey(me);
    }

    /** Messages between the two bare jids (or of the group), oldest first. */
    public List<StoredMessage> conversation(String a, String b, boolean group) {
        List<StoredMessage> list = new ArrayList<>();
        for (StoredMessage m : messages) {
            boolean match = group ? m.to.equals(b) : (m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a));
            if (match) {
                list.add(m);
            }
        }
        return list;
    }
}
