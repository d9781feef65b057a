package com.norroria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norroria.api.ChatEventsManager;
import com.norroria.api.FlyMessenger;
import com.norroria.api.chat.FileMessage;
import com.norroria.api.chat.LocationMessageParams;
import com.norroria.api.models.ChatMessage;
import com.norroria.flycommons.models.MessageType;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.chat.LocalChatServer;

/** SDK-5 (send media, file, contact, location): the location message; SDK-7 (download media). */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /** SDK-5: a location message reaches the peer with its coordinates. */
    @Test
    public void locationMessageReachesPeer() {
        ChatSdkTestSupport.signIn("bea");
        try (PeerClient cyd = ChatSdkTestSupport.peer("cyd")) {
            ChatSdkTestSupport.fetchProfile(cyd.jid);
            LocationMessageParams location = new LocationMessageParams();
            location.setLatitude(48.8584);
            location.setLongitude(2.2945);
            FileMessage message = new FileMessage();
            message.setToId(cyd.jid);
            message.setMessageType(MessageType.LOCATION);
            message.setLocationMessage(location);
            AtomicReference<ChatMessage> sent = new AtomicReference<>();
            FlyMessenger.sendFileMessage(message, (isSuccess, error, chatMessage) -> sent.set(chatMessage));
            assertNotNull(sent.get());
            String id = sent.get().getMessageId();
            ChatSdkTestSupport.await("location at cyd", () -> cyd.messages.stream().anyMatch(r -> r.id.equals(id)), 20000);
            PeerClient.Received received = cyd.messages.stream().filter(r -> r.id.equals(id)).findFirst().get();
            assertEquals("location", received.detail.get("message_type").getAsString());
            String detail = received.detail.toString();
            assertTrue(detail, detail.contains("48.8584") && detail.contains("2.2945"));
        }
    }

    /** SDK-7: a received file is downloaded from the server into the SDK's media folder. */
    @Test
    public void receivedFileIsDownloaded() throws Exception {
        ChatSdkTestSupport.signIn("dina");
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        ChatEventsManager.setupMessageEventListener(new ChatSdkExample.Listener(received));
        ChatSdkTestSupport.provideBoundService(com.norroria.media.MediaDownloadService.class);
        ChatSdkTestSupport.provideBoundService(com.norroria.media.MediaUploadService.class);
        // the device has free space (Robolectric's file systems report none)
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);
        byte[] content = "agenda: 1. budget 2. rota".getBytes(StandardCharsets.UTF_8);
        String token = "agenda-" + System.nanoTime();
        ChatSdkTestSupport.server().state.files.put(token, content);
        try (PeerClient ed = ChatSdkTestSupport.peer("ed")) {
            String id = ed.sendFile("dina@" + LocalChatServer.DOMAIN, "agenda.txt", token, content.length);
            ChatSdkTestSupport.await("file message", () -> !received.isEmpty(), 20000);
            FlyMessenger.downloadMedia(id);
            ChatSdkTestSupport.await("download", () -> {
                String path = FlyMessenger.getMessageOfId(id).getMediaChatMessage().getMediaLocalStoragePath();
                return path != null && !path.isEmpty() && new File(path).length() == content.length;
            }, 30000);
            File file = new File(FlyMessenger.getMessageOfId(id).getMediaChatMessage().getMediaLocalStoragePath());
            assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        }
    }
}
