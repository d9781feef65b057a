/*
 * Stand-in: the message side of the chat SDK's XMPP server (see XmppServer). It routes what the
 * SDK sends the way the SDK's XMPPController reads it:
 * - a chat message with a body (kept with its topic) goes to the recipient with the server's time
 *   (<timestamp xmlns='urn:xmpp:messagetime' time='microseconds'/>), and the sender gets the
 *   server's acknowledgement (<acknowledge xmlns='urn:xmpp:receipts' type='acknowledge'/>);
 * - a group message (type normal, to the group's address) goes to every member from the group's
 *   address with <mix xmlns='urn:xmpp:mix:core:0'> naming the message and its sender; the sender
 *   gets the same copy, which the SDK takes as the acknowledgement;
 * - receipts (delivered, seen, recall in urn:xmpp:receipts) are confirmed to the sender by an IQ
 *   result carrying the receipt stanza's id, and passed on with the server's time;
 * - other messages (typing states, calls) are passed on as they are.
 * - a chat message to one of the sender's broadcast lists is acknowledged to the sender; only a media
 *   message (image, video, audio, file) goes on to each member as a chat message from the sender: the
 *   SDK sends the members their own copies of any other message (DatabaseUtils.insertMessage).
 * Messages to a user who blocked the sender are acknowledged and dropped.
 */
package localserver.chat;

import static localserver.chat.XmppServer.attr;
import static localserver.chat.XmppServer.children;
import static localserver.chat.XmppServer.esc;
import static localserver.chat.XmppServer.xml;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

final class MessageRouter {
    static final String RECEIPTS = "urn:xmpp:receipts";
    /** The message types the SDK keeps no member copies of (FlyUtils.isMediaType). */
    private static final List<String> MEDIA_TYPES = java.util.Arrays.asList("image", "video", "audio", "file");

    private final XmppServer server;
    private final ChatServerState state;
    private final XmppServer.Session session;

    MessageRouter(XmppServer server, ChatServerState state, XmppServer.Session session) {
        this.server = server;
        this.state = state;
        this.session = session;
    }

    void route(Element message) {
        String to = attr(message, "to");
        if (to == null) return;
        String toBare = ChatServerState.bare(to);
        String id = attr(message, "id") == null ? "m" + System.nanoTime() : attr(message, "id");
        String type = attr(message, "type") == null ? "normal" : attr(message, "type");
        List<Element> parts = children(message, null);
        Element body = null;
        Element receipt = null;
        Element content = null;
        for (Element p : parts) {
            String ns = p.getNamespaceURI();
            if ("body".equals(p.getLocalName()) && (ns == null || "jabber:client".equals(ns))) body = p;
            else if (RECEIPTS.equals(ns) && receipt == null) receipt = p;
            else if ("chatcontent".equals(p.getLocalName())) content = p;
        }
        long micros = XmppServer.nowMicros();
        String timestamp = "<timestamp xmlns='urn:xmpp:messagetime' time='" + micros + "'/>";

        if (toBare.contains("@mix.")) {
            ChatServerState.Group group = state.group(toBare);
            if (body != null && group != null) {
                routeGroupMessage(group, toBare, id, parts, body, content, micros, timestamp);
            } else if (receipt != null) {
                session.send("<iq type='result' id='" + esc(id) + "' to='" + esc(session.fullJid()) + "'/>");
            }
            return;
        }
        ChatServerState.Broadcast list = state.broadcastsOf(session.username()).get(toBare);
        if (body != null && list != null) {
            routeBroadcast(list, id, type, parts, body, content, micros, timestamp);
            return;
        }
        ChatServerState.User recipient = state.users.get(ChatServerState.user(toBare));
        boolean blocked = recipient != null && recipient.blocked.contains(session.bareJid());

        if (body != null) {
            state.store(id, session.bareJid(), toBare, "chat", body.getTextContent(),
                    content == null ? "text" : attr(content, "message_type"), micros).topicId =
                    content == null || attr(content, "topic_id") == null ? "" : attr(content, "topic_id");
            if (recipient != null && !blocked) {
                server.deliver(toBare, copy(message, session.fullJid(), toBare, id, type, parts, timestamp));
                if (!server.isOnline(toBare) && !recipient.deviceToken.isEmpty()) {
                    // an offline recipient with a device token gets a push (the SDK's PushNotificationManager reads it)
                    java.util.Map<String, String> push = new java.util.HashMap<>();
                    push.put("type", content == null ? "text" : attr(content, "message_type"));
                    push.put("message_id", id);
                    push.put("chat_type", "chat");
                    push.put("user_jid", session.bareJid());
                    push.put("to_jid", toBare);
                    push.put("sent_from", session.bareJid());
                    ChatServerState.User sender = state.users.get(ChatServerState.user(session.bareJid()));
                    push.put("title", sender == null ? session.bareJid() : sender.profile.getOrDefault("nickName", sender.username));
                    localserver.push.LocalPushService.send(recipient.deviceToken, push);
                }
            }
            session.send("<message type='chat' id='ack" + System.nanoTime() + "' from='" + esc(state.domain) + "' to='" + esc(session.fullJid())
                    + "'><acknowledge xmlns='" + RECEIPTS + "' id='" + esc(id) + "' type='acknowledge' send_to='" + esc(toBare)
                    + "' time='" + micros + "'/></message>");
            return;
        }
        if (receipt != null && !"acknowledge".equals(receipt.getLocalName())) {
            String receiptType = receipt.getLocalName();
            String messageId = attr(receipt, "id");
            // the SDK's listener waits for a stanza with the receipt's own id
            session.send("<iq type='result' id='" + esc(id) + "' to='" + esc(session.fullJid()) + "'/>");
            if (("delivered".equals(receiptType) || "seen".equals(receiptType)) && messageId != null) {
                for (ChatServerState.StoredMessage m : state.messages) {
                    if (m.id.equals(messageId)) m.deliveryStatus = Math.max(m.deliveryStatus, "seen".equals(receiptType) ? 2 : 1);
                }
            }
            if (recipient != null && !blocked) {
                // the receipt element first: the SDK branches on the first receipts extension
                List<Element> ordered = new ArrayList<>();
                ordered.add(receipt);
                for (Element p : parts) if (p != receipt) ordered.add(p);
                server.deliver(toBare, copy(message, session.fullJid(), toBare, id, type, ordered, timestamp));
            }
            return;
        }
        if (recipient != null && !blocked) {
            server.deliver(toBare, copy(message, session.fullJid(), toBare, id, type, parts, null));
        }
    }

    /** A media message to one of the sender's broadcast lists goes to each member as a chat message from the sender. */
    private void routeBroadcast(ChatServerState.Broadcast list, String id, String type, List<Element> parts, Element body,
                                Element content, long micros, String timestamp) {
        List<String> members = new ArrayList<>();
        String messageType = content == null ? "text" : attr(content, "message_type");
        if (MEDIA_TYPES.contains(messageType)) {
            synchronized (list.members) {
                members.addAll(list.members);
            }
        }
        for (String member : members) {
            ChatServerState.User recipient = state.users.get(ChatServerState.user(member));
            state.store(id, session.bareJid(), member, "chat", body.getTextContent(), messageType, micros);
            if (recipient != null && !recipient.blocked.contains(session.bareJid())) {
                server.deliver(member, copy(null, session.fullJid(), member, id, type, parts, timestamp));
            }
        }
        session.send("<message type='chat' id='ack" + System.nanoTime() + "' from='" + esc(state.domain) + "' to='" + esc(session.fullJid())
                + "'><acknowledge xmlns='" + RECEIPTS + "' id='" + esc(id) + "' type='acknowledge' send_to='" + esc(list.jid)
                + "' time='" + micros + "'/></message>");
    }

    private void routeGroupMessage(ChatServerState.Group group, String groupJid, String id, List<Element> parts, Element body,
                                   Element content, long micros, String timestamp) {
        String sender = session.bareJid();
        state.store(id, sender, groupJid, "groupchat", body.getTextContent(),
                content == null ? "text" : attr(content, "message_type"), micros);
        String mix = "<mix xmlns='urn:xmpp:mix:core:0'><submission-id>" + esc(id) + "</submission-id><jid>" + esc(sender) + "</jid></mix>";
        List<String> members;
        synchronized (group.members) {
            members = new ArrayList<>(group.members.keySet());
        }
        if (!members.contains(sender)) {
            session.send("<message type='error' id='" + esc(id) + "' from='" + esc(groupJid) + "' to='" + esc(session.fullJid())
                    + "'><error type='cancel'><forbidden xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></message>");
            return;
        }
        for (String member : members) {
            StringBuilder sb = new StringBuilder("<message type='normal' id='").append(esc(id)).append("' from='")
                    .append(esc(groupJid + "/" + ChatServerState.user(sender))).append("' to='").append(esc(member)).append("'>");
            for (Element p : parts) sb.append(xml(p));
            sb.append(mix).append(timestamp).append("</message>");
            server.deliver(member, sb.toString());
        }
    }

    private static String copy(Element message, String from, String to, String id, String type, List<Element> parts, String extra) {
        StringBuilder sb = new StringBuilder("<message type='").append(esc(type)).append("' id='").append(esc(id))
                .append("' from='").append(esc(from)).append("' to='").append(esc(to)).append("'>");
        for (Element p : parts) sb.append(xml(p));
        if (extra != null) sb.append(extra);
        return sb.append("</message>").toString();
    }
}
