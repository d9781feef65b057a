/*
 * Tests chat backup and restore against a local chat server. Each test signs in, has a peer send
 * one message, waits until that message is stored locally, then runs a backup. The backup listener
 * records either the file path or a "failed: " text in an AtomicReference. The first test clears
 * all conversations, restores from that file and checks the message is back under the same id. The
 * second cancels after the backup has finished and checks the file is still there. Storage and the
 * write permission are set up before the backup starts, and each asynchronous step is polled with
 * await for up to 20 seconds.
 */
package com.norroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norroria.api.ChatManager;
import com.norroria.api.FlyMessenger;
import com.norroria.backup.BackupListener;
import com.norroria.backup.BackupManager;
import com.norroria.backup.RestoreListener;
import com.norroria.backup.RestoreManager;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import localserver.chat.LocalChatServer;

/** SDK-23: back up and restore chats. */
@RunWith(RobolectricTestRunner.class)
public class ChatBackupTest {

    /** SDK-23: a chat cleared after a backup comes back when the backup is restored. */
    @Test
    public void clearedChatComesBackFromBackup() {
        ChatSdkTestSupport.signIn("ines");
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("shared"); // the device's shared storage, where backups go
        // The permission is granted before startBackup is called, since the backup writes into the
        // shared directory registered just above.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (PeerClient jon = ChatSdkTestSupport.peer("jon")) {
            ChatSdkTestSupport.fetchProfile(jon.jid);
            String id = jon.sendText("ines@" + LocalChatServer.DOMAIN, "see you at noon");
            // The backup must start only after the message is in the local database, or the
            // restore check at the end would have nothing to find.
            ChatSdkTestSupport.await("message at ines", () -> FlyMessenger.getMessageOfId(id) != null, 20000);

            AtomicReference<String> backup = new AtomicReference<>();
            BackupManager.startBackup(new BackupListener() {
                @Override
                public void onProgressChanged(int progress) {
                }

                @Override
                public void onSuccess(String backupFilePath) {
                    // onSuccess and onFailure both set the reference, so the await below ends on
                    // either outcome instead of timing out.
                    backup.set(backupFilePath);
                }

                @Override
                public void onFailure(String reason) {
                    // A failure gives, for example, "failed: no space". That is not a file path,
                    // so the isFile check fails and shows the reason as its message.
                    backup.set("failed: " + reason);
                }
            }, false);
            ChatSdkTestSupport.await("backup", () -> backup.get() != null, 20000);
            assertTrue(backup.get(), new File(backup.get()).isFile());

            AtomicReference<Boolean> cleared = new AtomicReference<>();
            // Only whether the callback ran is awaited; the success flag is not asserted, and the
            // null lookup below checks the clear instead.
            ChatManager.clearAllConversation((isSuccess, message) -> cleared.set(isSuccess));
            ChatSdkTestSupport.await("clear", () -> cleared.get() != null, 20000);
            assertNull(FlyMessenger.getMessageOfId(id));

            AtomicReference<String> restore = new AtomicReference<>();
            // The restore reads the same path that onSuccess recorded.
            RestoreManager.restoreData(new File(backup.get()), new RestoreListener() {
                @Override
                public void onProgressChanged(int progress) {
                }

                @Override
                public void onSuccess() {
                    restore.set("ok");
                }

                @Override
                public void onFailure(String reason) {
                    restore.set("failed: " + reason);
                }
            });
            ChatSdkTestSupport.await("restore", () -> restore.get() != null, 20000);
            // Comparing with "ok" makes a failed restore print its reason in the assertion
            // message.
            assertEquals("ok", restore.get());
            // The lookup uses the id taken before the clear, so the restored message must keep its
            // original id.
            assertEquals("see you at noon", FlyMessenger.getMessageOfId(id).getMessageTextContent());
        }
    }

    /** SDK-23: cancelling once a backup has finished leaves the finished backup file in place. */
    @Test
    public void cancelAfterFinishedBackupKeepsTheFile() {
        ChatSdkTestSupport.signIn("kai");
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("shared"); // the device's shared storage, where backups go
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (PeerClient lea = ChatSdkTestSupport.peer("lea")) {
            ChatSdkTestSupport.fetchProfile(lea.jid);
            String id = lea.sendText("kai@" + LocalChatServer.DOMAIN, "lunch at one");
            ChatSdkTestSupport.await("message at kai", () -> FlyMessenger.getMessageOfId(id) != null, 20000);

            AtomicReference<String> backup = new AtomicReference<>();
            BackupManager.startBackup(new BackupListener() {
                @Override
                public void onProgressChanged(int progress) {
                }

                @Override
                public void onSuccess(String backupFilePath) {
                    backup.set(backupFilePath);
                }

                @Override
                public void onFailure(String reason) {
                    backup.set("failed: " + reason);
                }
            }, false);
            ChatSdkTestSupport.await("backup", () -> backup.get() != null, 20000);
            assertTrue(backup.get(), new File(backup.get()).isFile());

            // The cancel comes after onSuccess has already fired. The next line checks that it
            // does not delete the finished file.
            BackupManager.cancelBackup();
            assertTrue(backup.get(), new File(backup.get()).isFile());
        }
    }
}
