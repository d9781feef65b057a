/*
 * Checks that exporting a chat by e-mail opens a send intent with the chat attached as a file. It
 * signs in, sets up shared storage with write permission, has a peer send a message and waits
 * until it is stored locally before exporting. It then polls the shadow application for the
 * started activity, checks the intent's recipients, subject and single attachment, and follows the
 * attachment's content URI back to the file in the export directory.
 */
package com.norroria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.norroria.api.ChatManager;
import com.norroria.api.FlyCore;
import com.norroria.api.FlyMessenger;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
            // Waiting for the message to reach the local store first means the export can include
            // it; otherwise the content check at the end could race the delivery.
            ChatSdkTestSupport.await("message at kira", () -> FlyMessenger.getMessageOfId(id) != null, 20000);

            FlyCore.exportChatConversationToEmail(lou.jid, Collections.singletonList("kira@example.com"));
            AtomicReference<Intent> mail = new AtomicReference<>();
            ChatSdkTestSupport.await("e-mail app", () -> {
                // compareAndSet only fills the reference while it is still null, so once an intent
                // is caught, later polls cannot replace it.
                mail.compareAndSet(null, Shadows.shadowOf(app).getNextStartedActivity());
                return mail.get() != null;
            }, 20000);
            Intent intent = mail.get();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
            assertArrayEquals(new String[]{"kira@example.com"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertNotNull(intent.getStringExtra(Intent.EXTRA_SUBJECT));
            ArrayList<Uri> files = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(1, files.size());
            // the attachment is the SDK's export file, served by its file provider
            Uri file = files.get(0);
            assertEquals(ChatManager.getFileProviderAuthority(), file.getAuthority());
            String name;
            long size;
            // The file provider answers with one row whose display name locates the file under the
            // export path and whose size must equal that file's length on disk.
            try (android.database.Cursor c = app.getContentResolver().query(file, null, null, null, null)) {
                assertTrue(c.moveToFirst());
                name = c.getString(c.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME));
                size = c.getLong(c.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE));
            }
            java.io.File exported = new java.io.File(com.norroria.utils.MediaUtils.INSTANCE.getExportPath(), name);
            assertEquals(exported.length(), size);
            String chat = new String(java.nio.file.Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8);
            // The full exported text is the failure message, so a mismatch shows what was written.
            assertTrue(chat, chat.contains("minutes are in the drive"));
        }
    }
}
