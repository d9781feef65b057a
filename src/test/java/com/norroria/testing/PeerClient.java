/*
 * Test support: the other user of a chat test, online as a plain Smack XMPP client on the local
 * chat server (only one SDK instance can run in a process). It speaks the SDK's message format:
 * a chat message's body is the message detail JSON (messageType, message...), URL-encoded and
 * encrypted with the message id as key and the server's IV (as flycommons.FlyUtils.encryptString
 * does), with <chatcontent xmlns='urn:xmpp:content'/>; receipts are <delivered/> / <seen/> in
 * urn:xmpp:receipts. Received messages are decrypted the same way.
 */
package com.norroria.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.chat.ChatCrypto;
import localserver.chat.ChatServerState;
import localserver.chat.LocalChatServer;

public final class PeerClient implements AutoCloseable {
    /** A message the peer received: its id, sender (bare jid), decrypted detail and the raw stanza. */
    public static final class Received {
        public final String id;
        public final String from;
        public final JsonObject detail;
        public final Message stanza;

        Received(String id, String from, JsonObject detail, Message stanza) {
            this.id = id;
            this.from = from;
            this.detail = detail;
            this.stanza = stanza;
        }

        public String text() {
            return detail.has("message") ? detail.get("message").getAsString() : "";
        }
    }

    public final String username;
    public final String jid;
    private final XMPPTCPConnection connection;
    private final String restBaseUrl;
    public final List<Received> messages = new CopyOnWriteArrayList<>();
    public final List<Message> receipts = new CopyOnWriteArrayList<>();

    private PeerClient(String username, String jid, XMPPTCPConnection connection, String restBaseUrl) {
        this.restBaseUrl = restBaseUrl;
        this.username = username;
        this.jid = jid;
        this.connection = connection;
    }

    public static PeerClient connect(LocalChatServer server, String username) {
        try {
            ChatServerState.User user = server.state.register(username);
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(LocalChatServer.DOMAIN)
                    .setHost("127.0.0.1")
                    .setHostAddress(InetAddress.getByName("127.0.0.1"))
                    .setPort(server.xmppPort())
                    .setUsernameAndPassword(user.username, user.password)
                    .setResource("peer")
                    .setSendPresence(true)
                    .build();
            SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1");
            XMPPTCPConnection connection = new XMPPTCPConnection(config);
            PeerClient peer = new PeerClient(user.username, server.state.jid(user.username), connection,
                    server.restBaseUrl());
            connection.addAsyncStanzaListener(peer::onStanza, stanza -> stanza instanceof Message);
            connection.connect();
            connection.login();
            return peer;
        } catch (Exception e) {
            throw new IllegalStateException("peer " + username + " could not log in", e);
        }
    }

    private void onStanza(Stanza stanza) {
        Message message = (Message) stanza;
        String from = message.getFrom() == null ? "" : message.getFrom().asBareJid().toString();
        if (message.getBody() != null) {
            String id = message.getStanzaId();
            String text = ChatCrypto.decrypt(message.getBody(), id, LocalChatServer.MESSAGE_IV);
            JsonObject detail = new JsonObject();
            if (text != null) {
                try {
                    detail = JsonParser.parseString(ChatCrypto.utfDecoded(text)).getAsJsonObject();
                } catch (RuntimeException e) {
                    detail.addProperty("message", text);
                }
            }
            messages.add(new Received(id, from, detail, message));
        } else if (message.getExtension("urn:xmpp:receipts") != null) {
            receipts.add(message);
        }
    }

    /** Sends a text message in the SDK's format; returns its message id. */
    public String sendText(String toJid, String text) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message_type", "text");
        detail.addProperty("message", text);
        return send(toJid, detail);
    }

    /** Sends a text message replying to the message replyTo (its id in the detail's replyTo); returns its message id. */
    public String sendReply(String toJid, String text, String replyTo) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message_type", "text");
        detail.addProperty("message", text);
        detail.addProperty("replyTo", replyTo);
        return send(toJid, detail);
    }

    /** Sends a file message whose (unencrypted) file the server holds under fileToken; returns its message id. */
    public String sendFile(String toJid, String fileName, String fileToken, long size) {
        JsonObject media = new JsonObject();
        media.addProperty("fileName", fileName);
        media.addProperty("file_url", fileToken);
        media.addProperty("file_size", size);
        media.addProperty("file_type", "text/plain");
        media.addProperty("file_key", "");
        JsonObject detail = new JsonObject();
        detail.addProperty("message_type", "file");
        detail.addProperty("message", "");
        detail.add("media", media);
        return send(toJid, detail);
    }

    /** Sends an edit of one of its text messages (the message's id, the new text, as the SDK sends an edit). */
    public void sendEdit(String toJid, String messageId, String text) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message_type", "text");
        detail.addProperty("message", text);
        send(toJid, detail, messageId, UUID.randomUUID().toString());
    }

    private String send(String toJid, JsonObject detail) {
        return send(toJid, detail, UUID.randomUUID().toString(), null);
    }

    private String send(String toJid, JsonObject detail, String id, String editId) {
        String type = detail.get("message_type").getAsString();
        detail.addProperty("nickName", username);
        String encoded = URLEncoder.encode(detail.toString(), StandardCharsets.UTF_8);
        StandardExtensionElement.Builder content = StandardExtensionElement.builder("chatcontent", "urn:xmpp:content")
                .addAttribute("message_type", type);
        if (editId != null) content.addAttribute("edit_msgid", editId);
        try {
            Message message = org.jivesoftware.smack.packet.StanzaBuilder.buildMessage(id)
                    .to(JidCreate.entityBareFrom(toJid)).ofType(Message.Type.chat)
                    .setBody(ChatCrypto.encrypt(encoded, id, LocalChatServer.MESSAGE_IV))
                    .addExtension(content.build()).build();
            connection.sendStanza(message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    /** Sends a delivered or seen receipt for a message of toJid. */
    public void sendReceipt(String toJid, String kind, String messageId) {
        StandardExtensionElement receipt = StandardExtensionElement.builder(kind, "urn:xmpp:receipts")
                .addAttribute("id", messageId).build();
        try {
            connection.sendStanza(connection.getStanzaFactory().buildMessageStanza()
                    .to(JidCreate.entityBareFrom(toJid)).ofType(Message.Type.chat).addExtension(receipt).build());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Downloads a received media file as the peer's app does: from the server's storage URL of its
     * file token, decrypted with the message's file key when it has one (the SDK's own file cipher).
     */
    public byte[] download(String fileToken, String fileKey) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(restBaseUrl + "files/" + fileToken).openConnection();
        byte[] data;
        try (java.io.InputStream in = http.getInputStream()) {
            data = in.readAllBytes();
        }
        if (fileKey.isEmpty()) return data;
        com.norroria.flycommons.FileEncryptDecryptLib lib = new com.norroria.flycommons.FileEncryptDecryptLib();
        return lib.decryptFile(data, lib.getSHA256(fileKey, 32), LocalChatServer.MESSAGE_IV);
    }

    /** Creates a group as its owner with the SDK's create_group request; returns the group's jid. */
    public String createGroup(String name, String... memberJids) throws Exception {
        String groupJid = "g" + UUID.randomUUID().toString().substring(0, 8) + "@mix." + LocalChatServer.DOMAIN;
        org.jivesoftware.smack.packet.IQ create = new org.jivesoftware.smack.packet.IQ("query", "jabber:iq:mixgroupchat") {
            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                xml.attribute("type", "create_group").attribute("group_id", groupJid).attribute("name", name).rightAngleBracket();
                for (String member : memberJids) xml.element("participant", member);
                return xml;
            }
        };
        create.setType(org.jivesoftware.smack.packet.IQ.Type.set);
        create.setTo(JidCreate.domainBareFrom(LocalChatServer.DOMAIN));
        connection.createStanzaCollectorAndSend(create).nextResultOrThrow();
        return groupJid;
    }

    /** Sends the SDK's group request of this type (as admin_remove_participant, make_admin) about a member. */
    public void groupRequest(String groupJid, String type, String userJid) throws Exception {
        org.jivesoftware.smack.packet.IQ request = new org.jivesoftware.smack.packet.IQ("query", "jabber:iq:mixgroupchat") {
            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                xml.attribute("type", type).attribute("user", userJid);
                xml.setEmptyElement();
                return xml;
            }
        };
        request.setType(org.jivesoftware.smack.packet.IQ.Type.set);
        request.setTo(JidCreate.from(groupJid));
        connection.createStanzaCollectorAndSend(request).nextResultOrThrow();
    }

    public Received find(String text) {
        for (Received r : messages) if (text.equals(r.text())) return r;
        return null;
    }

    public XMPPTCPConnection connection() {
        return connection;
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
