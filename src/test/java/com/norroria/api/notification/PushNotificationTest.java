package com.norroria.api.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norroria.SdkLifecycleListener;
import com.norroria.api.FlyMessenger;
import com.norroria.api.models.ChatMessage;
import com.norroria.api.network.FlyNetwork;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;
import com.norroria.xmpp.FlyXMPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.chat.ChatServerState;
import localserver.chat.LocalChatServer;
import localserver.push.LocalPushService;

/**
 * SDK-25: the device's push token reaches the chat server; a message sent while the app is offline
 * arrives as a push, is fetched and stored by the SDK, and the server learns it was delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void offlineMessageArrivesByPush() {
        ChatSdkTestSupport.signIn("olga");
        List<ChatMessage> notified = new CopyOnWriteArrayList<>();
        NotificationEventListener listener = new NotificationEventListener() {
            @Override
            public void onMessageReceived(ChatMessage message) {
                notified.add(message);
            }

            @Override
            public void onGroupNotification(String groupJid, String titleContent, ChatMessage chatMessage) {
            }

            @Override
            public void onCancelNotification() {
            }
        };
        // the app's messaging service: its token goes to the SDK, its pushes to the SDK's handler
        String token = LocalPushService.register(data -> PushNotificationManager.handleReceivedMessage(data, listener));
        AtomicReference<Boolean> tokenStored = new AtomicReference<>();
        PushNotificationManager.updateFcmToken(token, (isSuccess, message) -> tokenStored.set(isSuccess));
        ChatSdkTestSupport.await("token update", () -> tokenStored.get() != null, 20000);
        assertTrue(tokenStored.get());
        ChatServerState.User olga = ChatSdkTestSupport.server().state.users.get("olga");
        assertEquals(token, olga.deviceToken);

        // the app goes to the background: the SDK's process-lifecycle observer closes the chat connection
        new SdkLifecycleListener().onMoveToBackground();
        String olgaJid = "olga@" + LocalChatServer.DOMAIN;
        ChatSdkTestSupport.await("offline", () -> !ChatSdkTestSupport.server().xmpp().isOnline(olgaJid), 60000);
        try (PeerClient pete = ChatSdkTestSupport.peer("pete")) {
            String id = pete.sendText(olgaJid, "train is late");
            ChatSdkTestSupport.await("push handled", () -> !notified.isEmpty(), 60000);
            assertEquals("train is late", notified.get(0).getMessageTextContent());
            ChatMessage stored = FlyMessenger.getMessageOfId(id);
            assertNotNull(stored);
            assertEquals(pete.jid, stored.getChatUserJid());
            // the SDK's delivery call marked it delivered on the server
            int status = -1;
            for (ChatServerState.StoredMessage m : ChatSdkTestSupport.server().state.messages) {
                if (m.id.equals(id)) status = m.deliveryStatus;
            }
            assertEquals(1, status);
            // back online, the SDK sends the delivery receipt it kept for the sender
            new SdkLifecycleListener().onMoveToForeground();
            ChatSdkTestSupport.await("reconnected", FlyXMPP::isConnectedAndAuthenticated, 30000);
            ChatSdkTestSupport.await("receipt to pete", () -> pete.receipts.stream().anyMatch(r ->
                    r.getExtension("urn:xmpp:receipts").toXML().toString().contains(id)), 30000);
        }
    }

    /** A token update without a token, and a delivery report of a message the server does not hold for the user, are
     *  refused to the SDK's caller. */
    @Test
    public void emptyTokenAndUnknownDeliveryAreRefused() {
        ChatSdkTestSupport.signIn("rosa");
        ChatSdkTestSupport.Result token = new ChatSdkTestSupport.Result();
        FlyNetwork.updateFirebaseToken("", token.callback());
        assertFalse(token.await("token update").success);
        ChatSdkTestSupport.Result delivered = new ChatSdkTestSupport.Result();
        FlyNetwork.sendDeliveryStatus("chat", "made-up-" + System.nanoTime(), "pete@" + LocalChatServer.DOMAIN,
                "rosa@" + LocalChatServer.DOMAIN, false, null, delivered.callback());
        assertFalse(delivered.await("delivery report").success);
    }
}
