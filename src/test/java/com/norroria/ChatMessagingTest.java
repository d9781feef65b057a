/*
 * Exercises text messaging through the SDK against a local chat server under Robolectric: sending
 * and its status changes, receiving and seen receipts, editing, replies and edits of messages
 * known only to the server, auto replies, recent chats with archiving, starring and deletions.
 * send and statusOf wrap the SDK's send and lookup, and storeText writes a message into the
 * server's state in the SDK's encoded format, so the signed-in user has never seen it. Each test
 * signs in its own user, drives a peer client or the SDK, then polls with ChatSdkTestSupport.await
 * until the peer, the SDK's store or the server's state shows the result.
 */
package com.norroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norroria.api.ChatEventsManager;
import com.norroria.api.FlyCore;
import com.norroria.api.FlyMessenger;
import com.norroria.api.MessageStatus;
import com.norroria.api.chat.EditMessage;
import com.norroria.api.chat.TextMessage;
import com.norroria.api.models.ChatMessage;
import com.norroria.api.models.RecentChat;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.Message;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;
import com.norroria.xmpp.FlyXMPP;
import com.norroria.xmpp.StanzaResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.chat.ChatCrypto;
import localserver.chat.ChatServerState;
import localserver.chat.LocalChatServer;

/** SDK-4 (send text), SDK-6 (receive, receipts), SDK-9 (edit, of a message fetched from the server), SDK-10 (recent chats). */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagingTest {

    /**
     * Sends a text message and returns the SDK's record of it; the callback must have run before
     * sendTextMessage returns, or the null check fails.
     */
    private static ChatMessage send(String toJid, String text) {
        TextMessage message = new TextMessage();
        message.setToId(toJid);
        message.setMessageText(text);
        AtomicReference<ChatMessage> sent = new AtomicReference<>();
        FlyMessenger.sendTextMessage(message, (isSuccess, error, chatMessage) -> sent.set(chatMessage));
        assertNotNull(sent.get());
        return sent.get();
    }

    /**
     * Returns null while the message isn't stored, so await conditions can call it before the
     * message exists.
     */
    private static MessageStatus statusOf(String messageId) {
        ChatMessage message = FlyMessenger.getMessageOfId(messageId);
        return message == null ? null : message.getMessageStatus();
    }

    /** SDK-4: the server acknowledges the message, the peer's delivery receipt marks it delivered. */
    @Test
    public void sentMessageIsAcknowledgedThenDelivered() {
        ChatSdkTestSupport.signIn("hana");
        try (PeerClient ivan = ChatSdkTestSupport.peer("ivan")) {
            ChatSdkTestSupport.fetchProfile(ivan.jid);
            ChatMessage sent = send(ivan.jid, "parcel at the door");
            // Statuses are compared by reference to their INSTANCE objects, so == is the check
            // used here.
            ChatSdkTestSupport.await("acknowledged", () -> statusOf(sent.getMessageId()) == MessageStatus.ACKNOWLEDGED.INSTANCE, 20000);
            // The peer finds the message by its decrypted text.
            ChatSdkTestSupport.await("ivan has it", () -> ivan.find("parcel at the door") != null, 20000);
            // The receipt is addressed to the signed-in user and names the sent id, which moves
            // that message's status to delivered.
            ivan.sendReceipt("hana@" + LocalChatServer.DOMAIN, "delivered", sent.getMessageId());
            ChatSdkTestSupport.await("delivered", () -> statusOf(sent.getMessageId()) == MessageStatus.DELIVERED.INSTANCE, 20000);
        }
    }

    /** SDK-6: a received message is reported and stored; reading the chat sends a seen receipt. */
    @Test
    public void receivedMessageIsReportedAndMarkedSeen() {
        ChatSdkTestSupport.signIn("jack");
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        // The listener collects each message the SDK reports into the list the test polls.
        ChatEventsManager.setupMessageEventListener(new ChatSdkExample.Listener(received));
        try (PeerClient kim = ChatSdkTestSupport.peer("kim")) {
            String id = kim.sendText("jack@" + LocalChatServer.DOMAIN, "lunch at noon?");
            ChatSdkTestSupport.await("message reported", () -> !received.isEmpty(), 20000);
            // The first reported message must be the peer's, with its decrypted text.
            assertEquals("lunch at noon?", received.get(0).getMessageTextContent());
            // A message from the peer must not be marked as sent by the user.
            assertFalse(received.get(0).isMessageSentByMe());
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            // The notification permission is granted before the read is marked.
            org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
            // The conversation is named by the peer's JID, passed in a mutable list.
            FlyCore.markConversationAsRead(new ArrayList<>(Collections.singletonList(kim.jid)));
            // the system runs the service the SDK started (others it started, e.g. the call service, aside)
            android.content.Intent started;
            // Drains the started-service queue until the SDK's mark-read service; a null ends the
            // loop and the next assertion fails.
            do {
                started = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
            } while (started != null && !started.getComponent().getClassName().equals(com.norroria.api.MarkReadService.class.getName()));
            assertNotNull(started);
            // Runs the service with the very intent the SDK started it with, as the system would;
            // 0 is the flags and 1 the start id.
            org.robolectric.Robolectric.buildService(com.norroria.api.MarkReadService.class, started).create().startCommand(0, 1);
            // The receipt's XML must contain both "seen" and the id of the peer's message.
            ChatSdkTestSupport.await("seen receipt", () -> kim.receipts.stream().anyMatch(r -> r.toXML().toString().contains("seen") && r.toXML().toString().contains(id)), 20000);
        }
    }

    /** SDK-9: an edit goes out with the original message id and the new text. */
    @Test
    public void editedMessageReachesPeer() {
        ChatSdkTestSupport.signIn("lena");
        try (PeerClient max = ChatSdkTestSupport.peer("max")) {
            ChatSdkTestSupport.fetchProfile(max.jid);
            ChatMessage sent = send(max.jid, "meet at 5");
            // The edit is made only after the server has acknowledged the original.
            ChatSdkTestSupport.await("acknowledged", () -> statusOf(sent.getMessageId()) == MessageStatus.ACKNOWLEDGED.INSTANCE, 20000);
            EditMessage edit = new EditMessage();
            edit.setMessageId(sent.getMessageId());
            edit.setEditedTextContent("meet at 6");
            AtomicReference<Boolean> ok = new AtomicReference<>();
            FlyMessenger.editTextMessage(edit, (isSuccess, error, chatMessage) -> ok.set(isSuccess));
            // As with sending, the callback has run by the time editTextMessage returns.
            assertTrue(ok.get());
            ChatSdkTestSupport.await("edit at max", () -> max.find("meet at 6") != null, 20000);
            // The SDK's stored copy carries the new text as well as the peer's.
            assertEquals("meet at 6", FlyMessenger.getMessageOfId(sent.getMessageId()).getMessageTextContent());
        }
    }

    /** SDK-9: a message that is not the user's own cannot be edited. */
    @Test
    public void receivedMessageCannotBeEdited() {
        ChatSdkTestSupport.signIn("nina");
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        ChatEventsManager.setupMessageEventListener(new ChatSdkExample.Listener(received));
        try (PeerClient otto = ChatSdkTestSupport.peer("otto")) {
            String id = otto.sendText("nina@" + LocalChatServer.DOMAIN, "not yours");
            ChatSdkTestSupport.await("message reported", () -> !received.isEmpty(), 20000);
            EditMessage edit = new EditMessage();
            edit.setMessageId(id);
            edit.setEditedTextContent("changed");
            AtomicReference<Boolean> ok = new AtomicReference<>();
            // The message's id comes from the peer, so the SDK holds it as received, not sent.
            FlyMessenger.editTextMessage(edit, (isSuccess, error, chatMessage) -> ok.set(isSuccess));
            // The edit is refused, and the stored text below stays unchanged.
            assertFalse(ok.get());
            assertEquals("not yours", FlyMessenger.getMessageOfId(id).getMessageTextContent());
        }
    }

    /** SDK-9: an edit of a message the receiver does not hold (sent before this install) brings the message from the
     *  server and shows it edited; a made-up id, or a message between two other users, is refused to the SDK's caller. */
    @Test
    public void editOfMessageNotHeldFetchesItFromServer() {
        ChatSdkTestSupport.signIn("rita");
        String rita = "rita@" + LocalChatServer.DOMAIN;
        ChatServerState state = ChatSdkTestSupport.server().state;
        try (PeerClient sam = ChatSdkTestSupport.peer("sam")) {
            // The original exists only in the server's state, so the signed-in user's SDK has
            // never stored it.
            String id = storeText(state, sam.jid, rita, "meet at 5");
            // An edit for an id the SDK does not hold makes it fetch the message from the server
            // before applying the edit.
            sam.sendEdit(rita, id, "meet at 6");
            ChatSdkTestSupport.await("edited message", () -> FlyMessenger.getMessageOfId(id) != null
                    && "meet at 6".equals(FlyMessenger.getMessageOfId(id).getMessageTextContent()), 20000);
            // The fetched message belongs to the chat with the peer who sent it.
            assertEquals(sam.jid, FlyMessenger.getMessageOfId(id).getChatUserJid());
            assertTrue(FlyMessenger.getMessageOfId(id).isEdited());
        }
        // Both users are registered so the message between them is held by the server; only the
        // signed-in user is not part of it.
        state.register("tom");
        state.register("uma");
        String others = storeText(state, "tom@" + LocalChatServer.DOMAIN, "uma@" + LocalChatServer.DOMAIN, "not for rita");
        for (String messageId : Arrays.asList("made-up-" + System.nanoTime(), others)) {
            AtomicReference<String> answer = new AtomicReference<>();
            // Calls the XMPP controller directly to see the failure text the SDK gives its caller.
            FlyXMPP.getXMPPController().getMessageBy(messageId, "chat", new StanzaResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    answer.set("fetched");
                }

                @Override
                public void onFailure(String message) {
                    answer.set(message);
                }
            });
            // answer starts null and is set by either callback, so the poll ends on success or
            // failure.
            ChatSdkTestSupport.await("answer for " + messageId, () -> answer.get() != null, 20000);
            // A made-up id and a message between other users both give this same error text.
            assertEquals("getMessage IQ Result => Error", answer.get());
        }
    }

    /** A reply to a message the receiver does not hold shows the replied-to message fetched from the server. */
    @Test
    public void replyToMessageNotHeldShowsParentFromServer() {
        ChatSdkTestSupport.signIn("ivo");
        String ivo = "ivo@" + LocalChatServer.DOMAIN;
        try (PeerClient lars = ChatSdkTestSupport.peer("lars")) {
            // The parent exists only on the server, so the SDK must fetch it to show the reply.
            String parentId = storeText(ChatSdkTestSupport.server().state, lars.jid, ivo, "lunch at noon?");
            String replyId = lars.sendReply(ivo, "see above", parentId);
            ChatSdkTestSupport.await("reply's parent fetched", () -> FlyMessenger.getMessageOfId(replyId) != null
                    && FlyMessenger.getMessageOfId(replyId).getReplyParentChatMessage() != null, 20000);
            // The fetched parent must carry its own text and belong to the chat with the peer.
            assertEquals("lunch at noon?", FlyMessenger.getMessageOfId(replyId).getReplyParentChatMessage().getMessageTextContent());
            assertEquals(lars.jid, FlyMessenger.getMessageOfId(replyId).getReplyParentChatMessage().getChatUserJid());
        }
    }

    /** SDK-6: a busy auto reply that opens a chat (no message stored with the sender, e.g. after clearing it) is stored. */
    @Test
    public void autoReplyOpeningAChatIsStored() throws Exception {
        ChatSdkTestSupport.signIn("nell");
        try (PeerClient bert = ChatSdkTestSupport.peer("bert")) {
            // A unique id, so the stored message can only be the one sent here.
            String id = "auto-" + System.nanoTime();
            String detail = "{\"message_type\":\"auto_text\",\"message\":\"busy, will call back\",\"nickName\":\"bert\"}";
            // The body uses the same encoding as storeText: URL-encoded detail, encrypted with the
            // id and the server's IV.
            String body = ChatCrypto.encrypt(URLEncoder.encode(detail, StandardCharsets.UTF_8), id, LocalChatServer.MESSAGE_IV);
            // A raw Smack stanza, sent outside the SDK, gives auto_text as the message type both
            // in the encrypted detail and in a chatcontent extension.
            bert.connection().sendStanza(org.jivesoftware.smack.packet.StanzaBuilder.buildMessage(id)
                    .to(org.jxmpp.jid.impl.JidCreate.entityBareFrom("nell@" + LocalChatServer.DOMAIN))
                    .ofType(org.jivesoftware.smack.packet.Message.Type.chat).setBody(body)
                    .addExtension(org.jivesoftware.smack.packet.StandardExtensionElement.builder("chatcontent", "urn:xmpp:content")
                            .addAttribute("message_type", "auto_text").build())
                    .build());
            // No other message is stored with this sender, so this auto reply opens the chat.
            ChatSdkTestSupport.await("auto reply stored", () -> FlyMessenger.getMessageOfId(id) != null, 20000);
            // The stored text is the message field of the decrypted detail.
            assertEquals("busy, will call back", FlyMessenger.getMessageOfId(id).getMessageTextContent());
        }
    }

    /** A text message the server holds from an earlier time, in the SDK's format; returns its id. */
    private static String storeText(ChatServerState state, String from, String to, String text) {
        // The "early-" prefix and nanoTime keep ids unique within the run.
        String id = "early-" + System.nanoTime();
        // The text goes into the JSON unescaped, so callers pass text with no quotes or
        // backslashes.
        String detail = "{\"message_type\":\"text\",\"message\":\"" + text + "\"}";
        String body = ChatCrypto.encrypt(URLEncoder.encode(detail, StandardCharsets.UTF_8), id, LocalChatServer.MESSAGE_IV);
        // Times are microseconds; 60,000,000 of them is 60 seconds, so the message is stored a
        // minute before now.
        state.store(id, from, to, "chat", body, "text", System.currentTimeMillis() * 1000 - 60_000_000L);
        return id;
    }

    /** SDK-10: the chat shows in the recent list; archiving it is stored on the server. */
    @Test
    public void recentChatArchivedOnServer() {
        ChatSdkTestSupport.signIn("paul");
        try (PeerClient quinn = ChatSdkTestSupport.peer("quinn")) {
            ChatSdkTestSupport.fetchProfile(quinn.jid);
            send(quinn.jid, "hello quinn");
            // The recent entry is read right after sending, with no wait.
            RecentChat recent = FlyCore.getRecentChatOf(quinn.jid);
            assertNotNull(recent);
            assertEquals("hello quinn", recent.getLastMessageContent());
            ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
            // true asks for archiving; the result is awaited below.
            FlyCore.updateArchiveUnArchiveChat(quinn.jid, true, result.callback());
            result.await("archive");
            assertTrue("archive failed: " + result.data, result.success);
            assertTrue(FlyCore.isArchivedUser(quinn.jid));
            // The server records the archive under the user's entry, keyed by the peer's JID, so
            // it is polled there.
            ChatSdkTestSupport.await("server archive", () -> ChatSdkTestSupport.server().state.users.get("paul").archived.containsKey(quinn.jid), 10000);
        }
    }

    /** A received message is starred on the server; a message id the server doesn't hold is refused. */
    @Test
    public void onlyAMessageHeldIsStarred() {
        ChatSdkTestSupport.signIn("pim");
        try (PeerClient rolf = ChatSdkTestSupport.peer("rolf")) {
            String id = rolf.sendText("pim@" + LocalChatServer.DOMAIN, "star this");
            ChatSdkTestSupport.await("message stored", () -> FlyMessenger.getMessageOfId(id) != null, 20000);
            for (String messageId : Arrays.asList(id, "made-up-" + System.nanoTime())) {
                ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
                // The peer's JID names the chat the message is starred in.
                FlyXMPP.getXMPPController().setFavouriteMessage(messageId, rolf.jid, result.listener());
                // The message id is the failure text; success is expected only for the id the
                // server holds.
                assertEquals(messageId, messageId.equals(id), result.await("star " + messageId).success);
            }
            // The server's favourites hold exactly the real id; the refused id was not added.
            assertEquals(Collections.singleton(id), ChatSdkTestSupport.server().state.users.get("pim").favourites);
        }
    }

    /** A message deleted for the user on another device (its id in quotes, as deletions name them) leaves the chat's
     *  recent entry at the message before it. */
    @Test
    public void deletedMessageLeavesRecentChatAtTheOneBefore() {
        ChatSdkTestSupport.signIn("abel");
        try (PeerClient bodo = ChatSdkTestSupport.peer("bodo")) {
            ChatSdkTestSupport.fetchProfile(bodo.jid);
            String first = bodo.sendText("abel@" + LocalChatServer.DOMAIN, "first note");
            ChatSdkTestSupport.await("first stored", () -> FlyMessenger.getMessageOfId(first) != null, 20000);
            String second = bodo.sendText("abel@" + LocalChatServer.DOMAIN, "second note");
            ChatSdkTestSupport.await("second in the recent chat", () -> FlyCore.getRecentChatOf(bodo.jid) != null
                    && "second note".equals(FlyCore.getRecentChatOf(bodo.jid).getLastMessageContent()), 20000);
            // The handler is called directly: the deleted id goes in single quotes, and the first
            // message's id is the second argument.
            ChatEventsManager.INSTANCE.onMessagesDeleted("'" + second + "'", first);
            // Checked at once, with no wait, after the direct call.
            assertEquals("first note", FlyCore.getRecentChatOf(bodo.jid).getLastMessageContent());
        }
    }

    /** A stored message is found again by its detail, chat user and time (MessageDatabaseManager.getMidUsingMessageBody). */
    @Test
    public void storedMessageIsFoundByItsDetail() {
        ChatSdkTestSupport.signIn("hanne");
        try (PeerClient quirin = ChatSdkTestSupport.peer("quirin")) {
            String id = quirin.sendText("hanne@" + LocalChatServer.DOMAIN, "find me by my detail");
            // The detail row is awaited on its own, since it may be written after the message row.
            ChatSdkTestSupport.await("detail stored", () -> FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(id) != null, 20000);
            Message message = FlyDatabaseManager.MESSAGE.getMessage(id);
            // Detail, chat user and message time together must lead back to the same id.
            assertEquals(id, FlyDatabaseManager.MESSAGE.getMidUsingMessageBody(
                    FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(id), message.getChatUser(), message.getMsgTime()));
        }
    }

    /** Deleting a starred message that is the last one of its chat leaves the chat without messages. */
    @Test
    public void deletingTheOnlyStarredMessageOfAChat() {
        ChatSdkTestSupport.signIn("hedda");
        try (PeerClient ruben = ChatSdkTestSupport.peer("ruben")) {
            String id = ruben.sendText("hedda@" + LocalChatServer.DOMAIN, "the only note");
            ChatSdkTestSupport.await("message stored", () -> FlyDatabaseManager.MESSAGE.getMessage(id) != null, 20000);
            // Deleting the only message of the chat must remove it, leaving the chat without
            // messages.
            FlyDatabaseManager.MESSAGE.deleteMessagesForStarredMessage(Collections.singletonList(id));
            assertNull(FlyDatabaseManager.MESSAGE.getMessage(id));
        }
    }
}
