package com.norroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norroria.api.FlyMessenger;
import com.norroria.api.chat.FileMessage;
import com.norroria.api.chat.FileMessageParams;
import com.norroria.api.models.ChatMessage;
import com.norroria.flycommons.models.MessageType;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** SDK-5 (send a file). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = android.app.Application.class) // the SDK alone, without a host app
public class ChatMediaTest {

    /** SDK-5: a document is uploaded to the server and its message reaches the peer with the file's name. */
    @Test
    public void documentIsUploadedAndSent() throws Exception {
        ChatSdkTestSupport.signIn("bea");
        try (PeerClient cyd = ChatSdkTestSupport.peer("cyd")) {
            ChatSdkTestSupport.fetchProfile(cyd.jid);
            ChatSdkTestSupport.provideBoundService(com.norroria.media.MediaUploadService.class);
            int filesBefore = ChatSdkTestSupport.server().state.files.size();
            File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "minutes.txt");
            Files.write(doc.toPath(), "minutes of the meeting".getBytes(StandardCharsets.UTF_8));
            FileMessageParams params = new FileMessageParams();
            params.setFile(doc);
            FileMessage message = new FileMessage();
            message.setToId(cyd.jid);
            message.setMessageType(MessageType.FILE);
            message.setFileMessage(params);
            AtomicReference<ChatMessage> sent = new AtomicReference<>();
            FlyMessenger.sendMediaFileMessage(message, (isSuccess, error, chatMessage) -> sent.set(chatMessage));
            assertNotNull(sent.get());
            ChatSdkTestSupport.await("file message at cyd", () -> cyd.messages.stream().anyMatch(r -> r.id.equals(sent.get().getMessageId())), 30000);
            String detail = cyd.messages.stream().filter(r -> r.id.equals(sent.get().getMessageId())).findFirst().get().detail.toString();
            assertTrue(detail, detail.contains("minutes.txt"));
            assertEquals(filesBefore + 1, ChatSdkTestSupport.server().state.files.size());
        }
    }
}
