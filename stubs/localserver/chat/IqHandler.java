/*
 * Stand-in: the IQ side of the chat SDK's XMPP server (see XmppServer). It answers, from
 * ChatServerState, the requests the SDK's Smack client sends: resource binding, roster, vCard,
 * last activity, blocking, carbons, and the SDK's own namespaces (jabber:iq:mixgroupchat for
 * groups, jabber:iq:mod_broadcast for broadcast lists, jabber:iq:user_activities for archive,
 * busy status, blocked-me lists, acknowledgements, a message fetched by id (one the user sent or
 * received), a topic's recent chats, the web chat's password, a web chat logout (its
 * session ended on the signal server), call logs deleted (from the user's log on the call servers)
 * and the roster notice of a registered user (its profile to the others); jabber:iq:group_call, a
 * caller's call message, is handed to the call servers). Replies are shaped the way the SDK's IQ
 * providers (GroupChatProvider, ProviderBroadcasts, QueryVCardProfilesProvider, RosterProvider,
 * GetVCardProvider, BlockListProvider) read them. IQs to another user's address in other
 * namespaces are passed on to that user. Members of a group are told of each member who joins
 * (created or added), as the group's pubsub event. A group's members, admins, removals and profile are changed
 * by its admins, and a member leaves by themself; a user who left a group may delete it
 * from their chats (it is dropped once no member is left). A request kind no SDK code sends is answered an
 * error, as is a request naming a user, message, topic, group or broadcast list the server does not hold for
 * the user, or a group change by someone it does not let make it.
 */
package localserver.chat;

import static localserver.chat.XmppServer.attr;
import static localserver.chat.XmppServer.child;
import static localserver.chat.XmppServer.children;
import static localserver.chat.XmppServer.esc;
import static localserver.chat.XmppServer.firstChild;
import static localserver.chat.XmppServer.xml;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class IqHandler {
    static final String GROUP_NS = "jabber:iq:mixgroupchat";
    static final String BROADCAST_NS = "jabber:iq:mod_broadcast";
    static final String ACTIVITIES_NS = "jabber:iq:user_activities";
    static final String GROUP_CALL_NS = "jabber:iq:group_call";
    /** vCard fields kept for a user (the names XmppUtils.parseVcardObj reads). */
    static final String[] PROFILE_FIELDS = {"name", "nickName", "email", "mobileNumber", "status", "image", "thumbImage"};

    private final XmppServer server;
    private final ChatServerState state;
    private final XmppServer.Session session;

    IqHandler(XmppServer server, ChatServerState state, XmppServer.Session session) {
        this.server = server;
        this.state = state;
        this.session = session;
    }

    void handle(Element iq) {
        String type = attr(iq, "type");
        String to = attr(iq, "to");
        if ("result".equals(type) || "error".equals(type)) {
            // a reply to an IQ another user sent this one: pass it back
            if (to != null && isUserJid(to)) forward(iq, to);
            return;
        }
        Element query = firstChild(iq);
        if (query == null) {
            reply(iq, null, "");
            return;
        }
        String ns = query.getNamespaceURI() == null ? "" : query.getNamespaceURI();
        switch (ns) {
            case "urn:ietf:params:xml:ns:xmpp-bind":
                Element res = child(query, "resource", null);
                session.bind(res == null ? null : res.getTextContent().trim());
                reply(iq, null, "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + esc(session.fullJid()) + "</jid></bind>");
                return;
            case "urn:ietf:params:xml:ns:xmpp-session":
            case "urn:xmpp:ping":
            case "urn:xmpp:carbons:2":
                reply(iq, to, "");
                return;
            case "http://jabber.org/protocol/disco#info":
                if (to == null || to.equals(state.domain)) {
                    reply(iq, to, "<query xmlns='http://jabber.org/protocol/disco#info'><identity category='server' type='im' name='local'/>"
                            + "<feature var='urn:xmpp:blocking'/><feature var='urn:xmpp:carbons:2'/><feature var='jabber:iq:last'/></query>");
                    return;
                }
                break;
            case "jabber:iq:roster":
                roster(iq, "set".equals(type));
                return;
            case "vcard-temp":
                vcard(iq, query, "set".equals(type));
                return;
            case "jabber:iq:last":
                lastActivity(iq, to);
                return;
            case "urn:xmpp:blocking":
                blocking(iq, query);
                return;
            case GROUP_NS:
                group(iq, query);
                return;
            case BROADCAST_NS:
                broadcast(iq, query);
                return;
            case ACTIVITIES_NS:
                activities(iq, query);
                return;
            case GROUP_CALL_NS:
                groupCall(iq, query);
                return;
            default:
        }
        if (to != null && isUserJid(to) && !ChatServerState.bare(to).equals(session.bareJid())) {
            forward(iq, to);
        } else {
            error(iq, "service-unavailable");
        }
    }

    /** A caller's call message: its attributes, the called users and (under invite) the invited ones. */
    private void groupCall(Element iq, Element query) {
        Map<String, String> call = new java.util.HashMap<>();
        org.w3c.dom.NamedNodeMap attributes = query.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            call.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        // the caller sends its call metadata quoted as a JSON string; the call servers take its text
        String metaData = call.getOrDefault("meta_data", "");
        if (metaData.startsWith("\"")) call.put("meta_data", com.google.gson.JsonParser.parseString(metaData).getAsString());
        List<String> users = new ArrayList<>();
        for (Element user : children(query, "user")) users.add(user.getTextContent().trim());
        List<String> invited = new ArrayList<>();
        Element invite = child(query, "invite", null);
        if (invite != null) {
            for (Element user : children(invite, "user")) invited.add(user.getTextContent().trim());
        }
        reply(iq, null, "");
        localserver.call.LocalCallServer calls = server.calls;
        if (calls != null) calls.callMessage(session.bareJid(), call, users, invited);
    }

    // ---- helpers ----------------------------------------------------------------------------

    private boolean isUserJid(String jid) {
        String bare = ChatServerState.bare(jid);
        return bare.endsWith("@" + state.domain) && state.users.containsKey(ChatServerState.user(bare));
    }

    private void forward(Element iq, String to) {
        iq.setAttribute("from", session.fullJid());
        server.deliver(ChatServerState.bare(to), xml(iq));
    }

    /** Sends a result to this session; from is the address the request went to (if any). */
    private void reply(Element iq, String from, String payload) {
        StringBuilder sb = new StringBuilder("<iq type='result' id='").append(esc(attr(iq, "id"))).append("' to='")
                .append(esc(session.fullJid())).append("'");
        if (from != null) sb.append(" from='").append(esc(from)).append("'");
        session.send(sb.append('>').append(payload).append("</iq>").toString());
    }

    private void error(Element iq, String condition) {
        error(iq, condition, "");
    }

    /** An error carrying a query payload: the SDK's IQ providers read it and hand its callers the error type. */
    private void error(Element iq, String condition, String payload) {
        String from = attr(iq, "to");
        session.send("<iq type='error' id='" + esc(attr(iq, "id")) + "' to='" + esc(session.fullJid()) + "'"
                + (from != null ? " from='" + esc(from) + "'" : "") + ">" + payload
                + "<error type='cancel'><" + condition + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/><text xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'"
                + " xml:lang='en'>" + condition + "</text></error></iq>");
    }

    private ChatServerState.User me() {
        return state.users.get(session.username());
    }

    /** A server time (microseconds) as the SDK reads a fetched message's time: UTC "yyyy-MM-dd HH:mm:ss". */
    private static String utc(long micros) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(micros / 1000));
    }

    static String vcardFields(Map<String, String> profile) {
        StringBuilder sb = new StringBuilder();
        for (String f : PROFILE_FIELDS) {
            String v = profile.get(f);
            if (v != null) sb.append('<').append(f).append('>').append(esc(v)).append("</").append(f).append('>');
        }
        return sb.toString();
    }

    // ---- roster, vCard, last activity, blocking ---------------------------------------------

    private void roster(Element iq, boolean set) {
        if (set) {
            reply(iq, null, "");
            return;
        }
        StringBuilder sb = new StringBuilder("<query xmlns='jabber:iq:roster'>");
        for (ChatServerState.User u : state.users.values()) {
            if (u.username.equals(session.username())) continue;
            sb.append("<item jid='").append(esc(state.jid(u.username))).append("' name='")
                    .append(esc(u.profile.getOrDefault("nickName", u.username))).append("' subscription='both'>")
                    .append("<profile><vCard xmlns='vcard-temp'>").append(vcardFields(u.profile)).append("</vCard></profile></item>");
        }
        reply(iq, null, sb.append("</query>").toString());
    }

    private void vcard(Element iq, Element query, boolean set) {
        String to = attr(iq, "to");
        if (set) {
            ChatServerState.User u = me();
            for (Element field : children(query, null)) {
                u.profile.put(field.getLocalName(), field.getTextContent());
            }
            reply(iq, to, "");
            pushProfile(u);
            return;
        }
        String target = to == null ? session.bareJid() : ChatServerState.bare(to);
        ChatServerState.User u = state.users.get(ChatServerState.user(target));
        if (u == null) {
            error(iq, "item-not-found");
            return;
        }
        reply(iq, to, "<vCard xmlns='vcard-temp'>" + vcardFields(u.profile) + "</vCard>");
    }

    /** Tells the other users' sessions (the user's roster) this user's profile (VcardIQFilter / VCardIQListener). */
    private void pushProfile(ChatServerState.User u) {
        String push = "<vCard xmlns='vcard-temp'>" + vcardFields(u.profile) + "</vCard>";
        for (Map.Entry<String, List<XmppServer.Session>> e : server.online.entrySet()) {
            if (e.getKey().equals(session.bareJid())) continue;
            for (XmppServer.Session s : e.getValue()) {
                s.send("<iq type='set' id='vc" + System.nanoTime() + "' from='" + esc(session.bareJid()) + "' to='"
                        + esc(s.fullJid()) + "'>" + push + "</iq>");
            }
        }
    }

    private void lastActivity(Element iq, String to) {
        if (to == null || state.domain.equals(ChatServerState.bare(to))) {
            reply(iq, to, "<query xmlns='jabber:iq:last' seconds='0'/>");
            return;
        }
        if (!isUserJid(to)) {
            error(iq, "item-not-found");
            return;
        }
        String bare = ChatServerState.bare(to);
        ChatServerState.User u = state.users.get(ChatServerState.user(bare));
        if (u.lastSeenHidden && !bare.equals(session.bareJid())) {
            error(iq, "forbidden");
            return;
        }
        long seconds = server.isOnline(bare) ? 0 : Math.max(0, (System.currentTimeMillis() - u.lastSeenMillis) / 1000);
        reply(iq, to, "<query xmlns='jabber:iq:last' seconds='" + seconds + "'/>");
    }

    private void blocking(Element iq, Element query) {
        ChatServerState.User u = me();
        switch (query.getLocalName()) {
            case "block":
                for (Element item : children(query, "item")) u.blocked.add(ChatServerState.bare(attr(item, "jid")));
                reply(iq, null, "");
                return;
            case "unblock":
                List<Element> items = children(query, "item");
                if (items.isEmpty()) u.blocked.clear();
                for (Element item : items) u.blocked.remove(ChatServerState.bare(attr(item, "jid")));
                reply(iq, null, "");
                return;
            default: // blocklist
                StringBuilder sb = new StringBuilder("<blocklist xmlns='urn:xmpp:blocking'>");
                for (String jid : u.blocked) sb.append("<item jid='").append(esc(jid)).append("'/>");
                reply(iq, null, sb.append("</blocklist>").toString());
        }
    }

    // ---- groups -----------------------------------------------------------------------------

    private String groupJid(ChatServerState.Group g) {
        return g.id + "@mix." + state.domain;
    }

    private String groupReply(String type, String groupId, String removedUser, String text) {
        return "<query xmlns='" + GROUP_NS + "' type='" + esc(type) + "'"
                + (groupId != null ? " group_id='" + esc(groupId) + "'" : "")
                + (removedUser != null ? " removeduser='" + esc(removedUser) + "'" : "") + ">" + esc(text) + "</query>";
    }

    /** A group's profile as the SDK reads it (the groups list takes groupid as the bare id; a profile reply is stamped with the jid asked for). */
    private String groupDetails(ChatServerState.Group g, String member) {
        return "<groupdetails groupid='" + esc(g.id) + "' affiliation='" + esc(g.members.getOrDefault(member, "n"))
                + "' createddate='" + g.createdAt + "' item_id='" + esc(g.id) + "' description='" + esc(g.description) + "'>"
                + "<nickName>" + esc(g.name) + "</nickName><image>" + esc(g.image) + "</image></groupdetails>";
    }

    /**
     * Tells every member of the group, one event per new member, who joined and who added them: a
     * normal message from the group with a pubsub event of its participants node (what the SDK's
     * ParticipantsProvider reads: item, participant with the group's name as nick and the member's
     * vCard, publisher) and the server time. The creator joining first marks a new group.
     */
    private void publishNewMembers(ChatServerState.Group g, List<String> joined, String by) {
        List<String> members;
        synchronized (g.members) {
            members = new ArrayList<>(g.members.keySet());
        }
        for (String jid : joined) {
            ChatServerState.User u = state.users.get(ChatServerState.user(jid));
            String event = "<event xmlns='http://jabber.org/protocol/pubsub#event'><items node='urn:xmpp:mix:nodes:participants'>"
                    + "<item id='" + esc(ChatServerState.user(jid)) + "' publisher='" + esc(by) + "'>"
                    + "<participant xmlns='urn:xmpp:mix:core:0' jid='" + esc(jid) + "' nick='" + esc(g.name) + "'>"
                    + "<vCard xmlns='vcard-temp'>" + (u == null ? "" : vcardFields(u.profile)) + "</vCard></participant>"
                    + "<publisher jid='" + esc(by) + "' item_id='" + esc(ChatServerState.user(by)) + "'/></item></items></event>"
                    + "<timestamp xmlns='urn:xmpp:messagetime' time='" + System.currentTimeMillis() * 1000 + "'/>";
            for (String member : members) {
                server.deliver(member, "<message type='normal' id='join" + System.nanoTime() + "' from='" + esc(groupJid(g))
                        + "' to='" + esc(member) + "'>" + event + "</message>");
            }
        }
    }

    private void group(Element iq, Element query) {
        String to = attr(iq, "to");
        String type = attr(query, "type") == null ? "" : attr(query, "type");
        String me = session.bareJid();
        ChatServerState.Group g = null;
        String groupAttr = attr(query, "group_id");
        if (to != null && to.contains("@mix.")) g = state.group(to);
        else if (groupAttr != null) g = state.group(groupAttr);
        switch (type) {
            case "create_group": {
                String id = groupAttr != null && !groupAttr.isEmpty() ? ChatServerState.user(groupAttr) : "g" + Long.toHexString(System.nanoTime());
                ChatServerState.Group created = state.createGroup(id, attr(query, "name") == null ? id : attr(query, "name"));
                if (attr(query, "image") != null) created.image = attr(query, "image");
                synchronized (created.members) {
                    created.members.put(me, "o");
                    for (Element p : children(query, "participant")) created.members.putIfAbsent(ChatServerState.bare(p.getTextContent().trim()), "n");
                }
                List<String> joined = new ArrayList<>();
                joined.add(me);
                for (Element p : children(query, "participant")) joined.add(ChatServerState.bare(p.getTextContent().trim()));
                // the members are told first: the creator's SDK stores the membership from these events
                publishNewMembers(created, joined, me);
                reply(iq, to, groupReply(type, created.id, null, "success"));
                return;
            }
            case "get_group_id":
            case "get_group_roster": {
                StringBuilder sb = new StringBuilder("<query xmlns='" + GROUP_NS + "' type='" + esc(type) + "'>");
                for (ChatServerState.Group each : state.groups.values()) {
                    if (each.members.containsKey(me)) sb.append(groupDetails(each, me));
                }
                reply(iq, to, sb.append("</query>").toString());
                return;
            }
            default:
        }
        if ("delete_group".equals(type)) {
            // the SDK deletes a group from the chats of a user who has left it: the group stays for its members
            // and is dropped once none is left; anyone else is refused
            String id = ChatServerState.user(to != null && to.contains("@mix.") ? to : String.valueOf(groupAttr));
            if (!me().leftGroups.remove(id)) {
                refuseGroup(iq, type, g == null ? "item-not-found" : "forbidden");
                return;
            }
            if (g != null && g.members.isEmpty()) state.groups.remove(g.id);
            reply(iq, to, groupReply(type, id, null, "success"));
            return;
        }
        if (g == null) {
            refuseGroup(iq, type, "item-not-found");
            return;
        }
        String gid = g.id; // the SDK's GroupChatProvider takes group_id as the bare id
        switch (type) {
            case "get_participants": {
                StringBuilder sb = new StringBuilder("<query xmlns='" + GROUP_NS + "' type='get_participants' group_id='" + esc(gid) + "'>");
                sb.append("<groupinfo accessmode='0' messagemode='0' history='0' description='").append(esc(g.description)).append("'>")
                        .append("<vCard xmlns='vcard-temp'><nickName>").append(esc(g.name)).append("</nickName><image>").append(esc(g.image))
                        .append("</image></vCard><created_at>").append(g.createdAt).append("</created_at></groupinfo>");
                synchronized (g.members) {
                    for (Map.Entry<String, String> m : g.members.entrySet()) {
                        ChatServerState.User u = state.users.get(ChatServerState.user(m.getKey()));
                        // The SDK carries a vCard field over from the member before unless this one names it (name
                        // and nickName aside), so each member's vCard names every profile field, empty where he has none.
                        Map<String, String> profile = new java.util.HashMap<>();
                        for (String f : PROFILE_FIELDS) if (!f.equals("name") && !f.equals("nickName")) profile.put(f, "");
                        if (u != null) profile.putAll(u.profile);
                        sb.append("<participant><jid>").append(esc(m.getKey())).append("</jid><affiliation>").append(m.getValue())
                                .append("</affiliation><itemid>").append(esc(ChatServerState.user(m.getKey()))).append("</itemid>")
                                .append("<vCard xmlns='vcard-temp'>").append(vcardFields(profile)).append("</vCard></participant>");
                    }
                }
                reply(iq, to, sb.append("</query>").toString());
                return;
            }
            case "get_group_vcard":
                reply(iq, to, "<query xmlns='" + GROUP_NS + "' type='get_group_vcard' group_id='" + esc(gid) + "'>" + groupDetails(g, me) + "</query>");
                return;
            case "add_participants": {
                if (!"o".equals(g.members.get(me))) {
                    refuseGroup(iq, type, "forbidden");
                    return;
                }
                List<String> joined = new ArrayList<>();
                synchronized (g.members) {
                    for (Element p : children(query, "participant")) {
                        String jid = ChatServerState.bare(p.getTextContent().trim());
                        if (g.members.putIfAbsent(jid, "n") == null) joined.add(jid);
                    }
                }
                reply(iq, to, groupReply(type, gid, null, "success"));
                publishNewMembers(g, joined, me);
                return;
            }
            case "make_admin":
            case "remove_admin":
            case "remove_participant":
            case "admin_remove_participant": // the SDK's removal of a member, and of an admin
            case "admin_remove_admin":
            case "exit":
            case "user_exit_group": // the SDK's exit of a member, and of an admin
            case "admin_exit_group": {
                String user = attr(query, "user") == null ? me : ChatServerState.bare(attr(query, "user"));
                String refusal = null;
                synchronized (g.members) {
                    // a member leaves by themself; the other changes are the group's admins' (as the SDK checks them)
                    if (type.contains("exit") ? !user.equals(me) : !"o".equals(g.members.get(me))) refusal = "forbidden";
                    else if (!g.members.containsKey(user)) refusal = "item-not-found";
                    else if ("make_admin".equals(type)) g.members.replace(user, "o");
                    else if ("remove_admin".equals(type)) g.members.replace(user, "n");
                    else g.members.remove(user);
                }
                if (refusal != null) {
                    refuseGroup(iq, type, refusal);
                    return;
                }
                ChatServerState.User left = state.users.get(ChatServerState.user(user));
                if (left != null && !g.members.containsKey(user)) left.leftGroups.add(g.id);
                reply(iq, to, groupReply(type, gid, user, "success"));
                return;
            }
            case "update_group_vcard":
                if (!"o".equals(g.members.get(me))) {
                    refuseGroup(iq, type, "forbidden");
                    return;
                }
                if (attr(query, "name") != null) g.name = attr(query, "name");
                if (attr(query, "image") != null) g.image = attr(query, "image");
                if (attr(query, "description") != null) g.description = attr(query, "description");
                reply(iq, to, groupReply(type, gid, null, "success"));
                // every member's devices, the changer's too, hear the new profile as the SDK's ParticipantsProvider reads it
                String info = "<event xmlns='http://jabber.org/protocol/pubsub#event'><items node='urn:xmpp:mix:nodes:info'><item id='"
                        + System.nanoTime() + "'><info xmlns='urn:xmpp:mix:core:0' status='group_profile_updated' done_by='" + esc(me)
                        + "' description='" + esc(g.description) + "'><vCard xmlns='vcard-temp'><nickName>" + esc(g.name) + "</nickName><image>"
                        + esc(g.image) + "</image></vCard></info></item></items></event>"
                        + "<timestamp xmlns='urn:xmpp:messagetime' time='" + System.currentTimeMillis() * 1000 + "'/>";
                for (String member : otherMembers(g, "")) {
                    server.deliver(member, "<message type='normal' id='gp" + System.nanoTime() + "' from='" + esc(groupJid(g))
                            + "' to='" + esc(member) + "'>" + info + "</message>");
                }
                return;
            case "participant_seen":
            case "composing":
            case "gone":
            case "paused":
            case "active":
            case "inactive":
                // a member's typing state goes to the other members as the SDK reads it (a headline
                // message with an element named by the state, its type and the group); seen is taken from a member
                if (!g.members.containsKey(me)) {
                    error(iq, "forbidden");
                    return;
                }
                reply(iq, to, groupReply(type, gid, null, "success"));
                if ("participant_seen".equals(type)) return;
                for (String member : otherMembers(g, me)) {
                    server.deliver(member, "<message type='headline' id='ty" + System.nanoTime() + "' from='" + esc(session.fullJid()) + "' to='"
                            + esc(member) + "'><" + type + " xmlns='" + GROUP_NS + "' type='" + type + "' group_id='" + esc(groupJid(g)) + "'/></message>");
                }
                return;
            case "recall": {
                // the sender's own message in the group is recalled for every member
                String messageId = attr(query, "msgid");
                String groupJid = groupJid(g);
                boolean own = messageId != null && state.messages.stream()
                        .anyMatch(m -> m.id.equals(messageId) && m.from.equals(me) && m.to.equals(groupJid));
                if (!own) {
                    error(iq, "item-not-found");
                    return;
                }
                reply(iq, to, groupReply(type, gid, null, "success"));
                for (String member : otherMembers(g, me)) {
                    server.deliver(member, "<message type='chat' id='rc" + System.nanoTime() + "' from='" + esc(groupJid + "/" + ChatServerState.user(me))
                            + "' to='" + esc(member) + "'><recall xmlns='" + MessageRouter.RECEIPTS + "' id='" + esc(messageId) + "'/></message>");
                }
                return;
            }
            default:
                error(iq, "bad-request");
        }
    }

    /**
     * Refuses a group request: an error carrying the query without a group id (GroupChatProvider would take one
     * that is not a bare id as a parse failure and close the stream), which the SDK's handlers hear as a failure.
     */
    private void refuseGroup(Element iq, String type, String condition) {
        error(iq, condition, groupReply(type, null, null, condition));
    }

    private static List<String> otherMembers(ChatServerState.Group g, String me) {
        synchronized (g.members) {
            List<String> members = new ArrayList<>(g.members.keySet());
            members.remove(me);
            return members;
        }
    }

    // ---- broadcast lists --------------------------------------------------------------------

    private void broadcast(Element iq, Element query) {
        String type = attr(query, "type") == null ? "" : attr(query, "type");
        String id = attr(query, "broadcastid");
        Map<String, ChatServerState.Broadcast> mine = state.broadcastsOf(session.username());
        // answered from the address the request was sent to: the SDK sends a list's requests to the list
        String from = attr(iq, "to");
        String ok = "<query xmlns='" + BROADCAST_NS + "' type='" + esc(type) + "'>success</query>";
        String refused = "<query xmlns='" + BROADCAST_NS + "' type='" + esc(type) + "'/>";
        switch (type) {
            case "create_broadcast": {
                ChatServerState.Broadcast b = mine.computeIfAbsent(id == null ? "b" + System.nanoTime() : id,
                        k -> new ChatServerState.Broadcast(k, attr(query, "broadcastname") == null ? "" : attr(query, "broadcastname")));
                if (attr(query, "broadcastname") != null) b.name = attr(query, "broadcastname");
                synchronized (b.members) {
                    for (Element p : children(query, "participant")) b.members.add(ChatServerState.bare(p.getTextContent().trim()));
                }
                reply(iq, from, ok);
                return;
            }
            case "remove_broadcast_users": {
                ChatServerState.Broadcast b = id == null ? null : mine.get(id);
                if (b == null) {
                    error(iq, "item-not-found", refused);
                    return;
                }
                synchronized (b.members) {
                    for (Element p : children(query, "participant")) b.members.remove(ChatServerState.bare(p.getTextContent().trim()));
                }
                reply(iq, from, ok);
                return;
            }
            case "delete_broadcast":
                if (id == null || mine.remove(id) == null) {
                    error(iq, "item-not-found", refused);
                    return;
                }
                reply(iq, from, ok);
                return;
            case "broadcast_name_update": {
                ChatServerState.Broadcast b = id == null ? null : mine.get(id);
                if (b == null) {
                    error(iq, "item-not-found", refused);
                    return;
                }
                if (attr(query, "broadcastname") != null) b.name = attr(query, "broadcastname");
                reply(iq, from, ok);
                return;
            }
            case "get_broadcasts": {
                StringBuilder sb = new StringBuilder("<query xmlns='" + BROADCAST_NS + "' type='get_broadcasts'>");
                for (ChatServerState.Broadcast b : mine.values()) {
                    sb.append("<broadcast><broadcastid>").append(esc(b.jid)).append("</broadcastid><broadcastname>").append(esc(b.name))
                            .append("</broadcastname><participants>");
                    synchronized (b.members) {
                        for (String m : b.members) sb.append("<participant>").append(esc(m)).append("</participant>");
                    }
                    sb.append("</participants></broadcast>");
                }
                reply(iq, from, sb.append("</query>").toString());
                return;
            }
            default:
                error(iq, "bad-request", refused);
        }
    }

    // ---- user activities --------------------------------------------------------------------

    private void activities(Element iq, Element query) {
        String type = attr(query, "type") == null ? "" : attr(query, "type");
        ChatServerState.User u = me();
        String head = "<query xmlns='" + ACTIVITIES_NS + "' type='" + esc(type) + "'>";
        switch (type) {
            case "block_user": {
                // users who blocked this one
                StringBuilder sb = new StringBuilder(head);
                for (ChatServerState.User other : state.users.values()) {
                    if (other.blocked.contains(session.bareJid())) sb.append("<item jid='").append(esc(state.jid(other.username))).append("'/>");
                }
                reply(iq, null, sb.append("</query>").toString());
                return;
            }
            case "all_archived_chats": {
                StringBuilder sb = new StringBuilder(head);
                for (Map.Entry<String, String> e : u.archived.entrySet()) {
                    sb.append("<user chat_type='").append(esc(e.getValue())).append("'>").append(esc(e.getKey())).append("</user>");
                }
                reply(iq, null, sb.append("</query>").toString());
                return;
            }
            case "user_settings":
                reply(iq, null, head + "<archive>" + esc(u.archiveSetting) + "</archive></query>");
                return;
            case "get_busy_status":
                reply(iq, null, head + "<busy busy_status='" + esc(u.busyStatus) + "' busy_message='" + esc(u.busyMessage) + "'/></query>");
                return;
            case "get_recentchat_profile": {
                StringBuilder sb = new StringBuilder(head);
                for (ChatServerState.User other : state.users.values()) {
                    if (other == u) continue;
                    sb.append("<vcarddetails username='").append(esc(other.username)).append("'>").append(vcardFields(other.profile)).append("</vcarddetails>");
                }
                reply(iq, null, sb.append("</query>").toString());
                return;
            }
            case "reply_message": {
                // a message by its id (the SDK asks for one it does not hold): only one the user sent or received
                String messageId = attr(query, "msgid");
                ChatServerState.StoredMessage m = state.messages.stream()
                        .filter(s -> s.id.equals(messageId) && state.involves(u, s)).findFirst().orElse(null);
                if (m == null) {
                    error(iq, "item-not-found", head + "</query>");
                    return;
                }
                reply(iq, null, head + "<chat><msgid>" + esc(m.id) + "</msgid><body>" + esc(m.body) + "</body><chat_type>" + esc(m.type)
                        + "</chat_type><to_user>" + esc(ChatServerState.user(m.to)) + "</to_user><replyfromuser>" + esc(ChatServerState.user(m.from))
                        + "</replyfromuser><message_time>" + utc(m.timeMicros) + "</message_time><status>" + m.deliveryStatus
                        + "</status><topic_id>" + esc(m.topicId) + "</topic_id><deleted_status>" + (u.deletedMessages.contains(m.id) ? 1 : 0)
                        + "</deleted_status></chat></query>");
                return;
            }
            case "recent_topic_chat": {
                // the user's chats in a topic: each peer's last message in it (older than time, if given), newest first
                String topicId = attr(query, "topic_id");
                if (topicId == null || !state.topics.containsKey(topicId)) {
                    error(iq, "item-not-found", head + "</query>");
                    return;
                }
                String time = attr(query, "time");
                long before = time == null || time.isEmpty() ? Long.MAX_VALUE : Long.parseLong(time);
                Map<String, ChatServerState.StoredMessage> last = new java.util.HashMap<>();
                for (ChatServerState.StoredMessage m : state.messages) {
                    if ("chat".equals(m.type) && topicId.equals(m.topicId) && m.timeMicros < before && state.involves(u, m) && state.visibleTo(u, m)) {
                        last.merge(m.from.equals(session.bareJid()) ? m.to : m.from, m, (a, b) -> b.timeMicros >= a.timeMicros ? b : a);
                    }
                }
                List<ChatServerState.StoredMessage> chats = new ArrayList<>(last.values());
                chats.sort((a, b) -> Long.compare(b.timeMicros, a.timeMicros));
                int limit = attr(query, "limit") == null ? chats.size() : Integer.parseInt(attr(query, "limit"));
                StringBuilder sb = new StringBuilder(head);
                for (ChatServerState.StoredMessage m : chats.subList(0, Math.min(limit, chats.size()))) {
                    // user is the sender, msgfrom the other one (TopicIdBasedRecentChatUtils takes the chat from them)
                    sb.append("<chat><user>").append(esc(ChatServerState.user(m.from))).append("</user><msgfrom>").append(esc(ChatServerState.user(m.to)))
                            .append("</msgfrom><msgid>").append(esc(m.id)).append("</msgid><message>").append(esc(m.body))
                            .append("</message><Message_type>").append(esc(m.messageType)).append("</Message_type><status>").append(m.deliveryStatus)
                            .append("</status><chattype>chat</chattype><message_time>").append(m.timeMicros).append("</message_time><unread>0</unread>")
                            .append("<archive_status>").append(u.archived.containsKey(m.from.equals(session.bareJid()) ? m.to : m.from) ? 1 : 0)
                            .append("</archive_status><recallstatus>0</recallstatus><topic_id>").append(esc(topicId)).append("</topic_id></chat>");
                }
                reply(iq, null, sb.append("</query>").toString());
                return;
            }
            case "archive": {
                String jid = attr(query, "jid");
                if (jid != null) {
                    if ("1".equals(attr(query, "status")) || "true".equals(attr(query, "status"))) {
                        u.archived.put(ChatServerState.bare(jid), jid.contains("@mix.") ? "groupchat" : "chat");
                    } else {
                        u.archived.remove(ChatServerState.bare(jid));
                    }
                }
                break;
            }
            case "archive_settings":
                if (attr(query, "status") != null) u.archiveSetting = attr(query, "status");
                break;
            case "busy_settings":
                if (attr(query, "status") != null) u.busyStatus = attr(query, "status");
                if (attr(query, "busy_message") != null) u.busyMessage = attr(query, "busy_message");
                break;
            case "favourite": {
                // a message the user sent or received
                String messageId = attr(query, "msgid");
                if (state.messages.stream().noneMatch(m -> m.id.equals(messageId) && state.involves(u, m))) {
                    error(iq, "item-not-found");
                    return;
                }
                u.favourites.add(messageId);
                break;
            }
            case "unfavourite_all":
                u.favourites.clear();
                break;
            case "unfavourite":
                if (!u.favourites.remove(String.valueOf(attr(query, "msgid")))) {
                    error(iq, "item-not-found");
                    return;
                }
                break;
            case "delete_message": {
                // deleted for this user: the history no longer lists them
                String ids = attr(query, "msgids");
                if (ids == null || ids.isEmpty()) {
                    error(iq, "bad-request");
                    return;
                }
                for (String id : ids.split(",")) u.deletedMessages.add(id.replace("'", "").trim());
                break;
            }
            case "clear_message": {
                // a chat cleared (delete_type 1) or deleted (0, also out of the archive) up to its last message
                String jid = attr(query, "jid");
                if (jid == null || jid.isEmpty()) {
                    error(iq, "bad-request");
                    return;
                }
                String chat = ChatServerState.bare(state.jid(jid));
                String last = attr(query, "last_msgid");
                long upTo = state.messages.stream().filter(m -> m.id.equals(last)).mapToLong(m -> m.timeMicros).findFirst()
                        .orElse(XmppServer.nowMicros());
                u.clearedUpTo.merge(chat, upTo, Math::max);
                if ("0".equals(attr(query, "delete_type"))) u.archived.remove(chat);
                break;
            }
            case "clear_all": {
                // every chat of the type, up to now
                String chatType = attr(query, "chat_type");
                if (!"chat".equals(chatType) && !"groupchat".equals(chatType)) {
                    error(iq, "bad-request");
                    return;
                }
                u.clearedUpTo.put("*" + chatType, XmppServer.nowMicros());
                break;
            }
            case "last_seen":
                // mode 1 hides the user's last seen from others, 0 shows it
                if (!"1".equals(attr(query, "mode")) && !"0".equals(attr(query, "mode"))) {
                    error(iq, "bad-request");
                    return;
                }
                u.lastSeenHidden = "1".equals(attr(query, "mode"));
                break;
            case "web_password":
                // the password of the user's web chat
                if (attr(query, "password") == null || attr(query, "password").isEmpty()) {
                    error(iq, "bad-request");
                    return;
                }
                u.webPassword = attr(query, "password");
                break;
            case "web_logout": {
                // the web chat session the token names (its socket on the signal server) ends, as a session logout ends it
                localserver.call.LocalCallServer calls = server.calls;
                String token = attr(query, "token");
                if (calls == null || token == null || calls.signal.endWebSessions(session.username(), List.of(token)) == 0) {
                    error(iq, "item-not-found");
                    return;
                }
                break;
            }
            case "delete_calllog": {
                // call logs taken out of the user's own log on the call servers
                localserver.call.LocalCallServer calls = server.calls;
                String ids = attr(query, "calllog_ids");
                if (calls == null || ids == null || ids.isEmpty() || !session.bareJid().equals(attr(query, "jid"))
                        || !calls.rest.deleteCallLogs(session.bareJid(), attr(query, "status"), List.of(ids.trim().split("\\s*,\\s*")))) {
                    error(iq, "bad-request");
                    return;
                }
                break;
            }
            case "notify_rosters":
                // the user, registered, is made known to its roster: the others get its profile
                if (!session.bareJid().equals(attr(query, "jid"))) {
                    error(iq, "bad-request");
                    return;
                }
                pushProfile(u);
                break;
            case "register_notify":
                // the user tells its own account that its registration is done: nothing more to keep
                if (!"register_notify".equals(attr(query, "status"))
                        || attr(iq, "to") != null && !session.bareJid().equals(ChatServerState.bare(attr(iq, "to")))) {
                    error(iq, "bad-request");
                    return;
                }
                break;
            case "message_ack":
            case "mute_ack":
                // the SDK acknowledges a stanza the server sent; nothing is sent again here
                if (attr(query, "id") == null) {
                    error(iq, "bad-request");
                    return;
                }
                break;
            default:
                error(iq, "bad-request");
                return;
        }
        // set requests: an empty result (the SDK's handlers only look at the type)
        reply(iq, null, "");
    }
}
