package com.norroria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.norroria.api.FlyCore;
import com.norroria.api.FlyMessenger;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import localserver.chat.LocalChatServer;

/** SDK-24: export a chat by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ChatExportTest {

    /** SDK-24: the e-mail app is opened for the recipients with the chat as a text file attached. */
    @Test
    public void chatIsExportedByEmail() throws Exception {
        ChatSdkTestSupport.signIn("kira");
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("shared");
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (PeerClient lou = ChatSdkTestSupport.peer("lou")) {
            ChatSdkTestSupport.fetchProfile(lou.jid);
            String id = lou.sendText("kira@" + LocalChatServer.DOMAIN, "minutes are in the drive");
            ChatSdkTestSupport.await("message at kira", () -> FlyMessenger.getMessageOfId(id) != null, 20000);

            FlyCore.exportChatConversationToEmail(lou.jid, Collections.singletonList("kira@example.com"));
            AtomicReference<Intent> mail = new AtomicReference<>();
            ChatSdkTestSupport.await("e-mail app", () -> {
                mail.compareAndSet(null, Shadows.shadowOf(app).getNextStartedActivity());
                return mail.get() != null;
            }, 20000);
            Intent intent = mail.get();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
            assertArrayEquals(new String[]{"kira@example.com"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertNotNull(intent.getStringExtra(Intent.EXTRA_SUBJECT));
            ArrayList<Uri> files = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(1, files.size());
            try (InputStream in = app.getContentResolver().openInputStream(files.get(0))) {
                String chat = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(chat, chat.contains("minutes are in the drive"));
            }
        }
    }
}
