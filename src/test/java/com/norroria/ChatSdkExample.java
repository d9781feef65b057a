/*
 * Alice is signed in through the SDK, and every message the SDK reports as received is collected
 * in a list. A peer client for bob then exchanges one text each way with her. For the outgoing
 * text, a TextMessage goes through FlyMessenger, bob's received messages are polled until it shows
 * up, and its sender and id are compared with the message handed to the send callback. For the
 * incoming text, the listener's list is polled, and its first entry is checked for id, text, chat
 * user and a stored copy found by id.
 */
package com.norroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norroria.api.ChatEventsManager;
import com.norroria.api.ChatClearType;
import com.norroria.api.models.ChatMessage;
import com.norroria.api.MessageDeleteType;
import com.norroria.api.chat.MessageEventsListener;
import com.norroria.api.chat.TextMessage;
import com.norroria.api.FlyMessenger;
import com.norroria.flydatabase.model.Message;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The chat SDK's example: the SDK starts against the local servers (stubs/localserver/chat), user
 * "alice" registers and logs in through the SDK, and exchanges a text message each way with user
 * "bob" (a second XMPP client on the same server).
 * Run: mvn -q test -Dtest=com.norroria.ChatSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSdkExample {

    @Test
    public void aliceAndBobExchangeMessages() {
        // SDK start (ChatSdkInitProvider, ChatSDK.Builder), register and connect as alice
        ChatSdkTestSupport.signIn("alice");
        // A copy-on-write list lets the SDK's thread append from the listener while the test
        // thread polls and reads it, without locking.
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        // The listener is installed before bob's client exists, so it is already in place when
        // bob's message arrives.
        ChatEventsManager.setupMessageEventListener(new Listener(received));

        // Try-with-resources calls close on bob's client when the test ends, even if an assertion
        // fails first.
        try (PeerClient bob = ChatSdkTestSupport.peer("bob")) {
            // alice opens a chat with bob (his profile comes from the server) and writes to him
            ChatSdkTestSupport.fetchProfile(bob.jid);
            TextMessage text = new TextMessage();
            text.setToId(bob.jid);
            text.setMessageText("Hello Bob, this is Alice");
            // The send callback may run on another thread, so the message it delivers is passed
            // back through an atomic holder that stays null until the callback runs.
            AtomicReference<ChatMessage> sent = new AtomicReference<>();
            // The callback ignores isSuccess and error and keeps only the message; the non-null
            // check below is what shows the callback ran.
            FlyMessenger.sendTextMessage(text, (isSuccess, error, message) -> sent.set(message));
            // This polls for up to 30000 ms; find returns null until bob has a message with
            // exactly this text.
            ChatSdkTestSupport.await("bob receives alice's message", () -> bob.find("Hello Bob, this is Alice") != null, 30000);
            // The lookup is repeated because the await condition only answers true or false and
            // does not return the match.
            PeerClient.Received atBob = bob.find("Hello Bob, this is Alice");
            // The sender is expected as alice's address on the local server's domain with nothing
            // appended.
            assertEquals("alice@" + localserver.chat.LocalChatServer.DOMAIN, atBob.from);
            assertNotNull(sent.get());
            // The id the SDK gave the sent message must be the id bob received, which ties the
            // callback's message to the one on the wire.
            assertEquals(sent.get().getMessageId(), atBob.id);

            // bob -> alice
            String id = bob.sendText("alice@" + localserver.chat.LocalChatServer.DOMAIN, "Hi Alice, Bob here");
            // This waits for any received message at all; only the first entry is checked
            // afterwards, so a later arrival would not be examined.
            ChatSdkTestSupport.await("alice receives bob's message", () -> !received.isEmpty(), 30000);
            ChatMessage atAlice = received.get(0);
            assertEquals(id, atAlice.getMessageId());
            assertEquals("Hi Alice, Bob here", atAlice.getMessageTextContent());
            // The chat of an incoming message is keyed by its sender, so the chat user is bob.
            assertEquals(bob.jid, atAlice.getChatUserJid());
            // The SDK has also stored the message, and it can be looked up by the same id bob's
            // client returned.
            assertTrue(FlyMessenger.getMessageOfId(id) != null);
        }
    }

    /** Collects the messages the SDK reports as received. */
    static final class Listener implements MessageEventsListener {
        /**
         * This is the list shared with the test; the listener only ever appends to it.
         */
        private final List<ChatMessage> received;

        Listener(List<ChatMessage> received) {
            this.received = received;
        }

        @Override
        public void onMessageReceived(ChatMessage message) {
            // This is the only override with a body; status, media, edit, deletion, archive and
            // notification events below are deliberately ignored.
            received.add(message);
        }

        @Override
        public void onMessageStatusUpdated(String messageId) {
        }

        @Override
        public void onMediaStatusUpdated(ChatMessage message) {
        }

        @Override
        public void onUploadDownloadProgressChanged(String messageId, int progressPercentage) {
        }

        @Override
        public void onMediaUploadProgressChanged(Message message, int progressPercentage) {
        }

        @Override
        public void onMediaDownloadProgressChanged(Message message, int progressPercentage) {
        }

        @Override
        public void onMessagesClearedOrDeleted(ArrayList<String> messageIds, String jid) {
        }

        @Override
        public void onMessageEdited(ChatMessage editedMessage) {
        }

        @Override
        public void onChatCleared(String toJid, ChatClearType chatClearType) {
        }

        @Override
        public void onMessageDeleted(String toJid, ArrayList<String> messageIds, MessageDeleteType messageDeleteType) {
        }

        @Override
        public void onAllChatsCleared() {
        }

        @Override
        public void onUpdateUnStarAllMessages() {
        }

        @Override
        public void updateArchivedSettings(boolean archivedSettingsStatus) {
        }

        @Override
        public void updateArchiveUnArchiveChats(String toUser, boolean archiveStatus) {
        }

        @Override
        public void showOrUpdateOrCancelNotification(String jid, ChatMessage chatMessage) {
        }

        @Override
        public void updateGroupReplyNotificationForArchivedSettingsEnabled(ChatMessage message) {
        }
    }
}
