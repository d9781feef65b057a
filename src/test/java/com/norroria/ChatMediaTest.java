/*
 * Exercises the SDK's location, file and image sending and its media download against a local chat
 * server under Robolectric, judging each result at a peer client, in the SDK's database or in the
 * server's file store. Each test signs in its own user, opens a peer that try-with-resources
 * closes, sends or injects a message, and then polls with ChatSdkTestSupport.await until the
 * expected state appears or the given timeout ends. Tests that move media call allowMediaTransfers
 * first, so the upload and download services can be bound and free-space checks pass. sendMedia
 * wraps one media send and returns the peer's record of it. Media encryption is a static setting,
 * so the test that turns it on resets it in finally.
 */
package com.norroria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norroria.api.ChatEventsManager;
import com.norroria.api.ChatManager;
import com.norroria.api.FlyCore;
import com.norroria.api.FlyMessenger;
import com.norroria.api.chat.FileMessage;
import com.norroria.api.chat.FileMessageParams;
import com.norroria.api.chat.LocationMessageParams;
import com.norroria.api.models.ChatMessage;
import com.norroria.flycommons.models.ApiMessageData;
import com.norroria.flycommons.models.MessageType;
import com.norroria.flydatabase.DatabaseUtils;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.chat.ChatCrypto;
import localserver.chat.LocalChatServer;

/** SDK-5 (send media, file, contact, location): file, image and location messages, a media message deleted for everyone;
 *  SDK-7 (download media). */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /** SDK-5: a location message reaches the peer with its coordinates. */
    @Test
    public void locationMessageReachesPeer() {
        // The signed-in user is the sender; the peer opened next is the receiver and is closed
        // when the block ends.
        ChatSdkTestSupport.signIn("bea");
        try (PeerClient cyd = ChatSdkTestSupport.peer("cyd")) {
            // The peer's profile is loaded into the SDK before any message is addressed to it, as
            // in the other send tests.
            ChatSdkTestSupport.fetchProfile(cyd.jid);
            LocationMessageParams location = new LocationMessageParams();
            location.setLatitude(48.8584);
            location.setLongitude(2.2945);
            FileMessage message = new FileMessage();
            message.setToId(cyd.jid);
            message.setMessageType(MessageType.LOCATION);
            message.setLocationMessage(location);
            AtomicReference<ChatMessage> sent = new AtomicReference<>();
            // The callback is read right after this call returns, so the test relies on it having
            // run by then; if it ran later, sent would still be null and the next assertion would
            // fail.
            FlyMessenger.sendFileMessage(message, (isSuccess, error, chatMessage) -> sent.set(chatMessage));
            assertNotNull(sent.get());
            String id = sent.get().getMessageId();
            // Polls the peer's received list for the id the SDK gave the message, since the text
            // of a location message gives nothing to match on.
            ChatSdkTestSupport.await("location at cyd", () -> cyd.messages.stream().anyMatch(r -> r.id.equals(id)), 20000);
            PeerClient.Received received = cyd.messages.stream().filter(r -> r.id.equals(id)).findFirst().get();
            // The peer sees the type as the lowercase string "location" in the parsed detail, not
            // as the enum constant.
            assertEquals("location", received.detail.get("message_type").getAsString());
            String detail = received.detail.toString();
            // The coordinates are checked as substrings of the whole detail JSON, so the check
            // does not depend on the field names used; the detail itself is the failure message.
            assertTrue(detail, detail.contains("48.8584") && detail.contains("2.2945"));
        }
    }

    /** SDK-5: a location the user sent from another device comes back as a carbon and is kept with its coordinates. */
    @Test
    public void locationSentFromAnotherDeviceIsKept() {
        ChatSdkTestSupport.signIn("rhea");
        // nanoTime makes the id unique within the run, so the later load(id) cannot match a row
        // left by another test.
        String id = "carbon-" + System.nanoTime();
        String detail = "{\"message_type\":\"location\",\"location\":{\"latitude\":48.8584,\"longitude\":2.2945}}";
        ApiMessageData carbon = new ApiMessageData();
        carbon.setMessageId(id);
        carbon.setChatType("chat");
        // The sender is the signed-in user and the receiver someone else, which makes this a copy
        // of the user's own outgoing message.
        carbon.setMessageFrom("rhea@" + LocalChatServer.DOMAIN);
        carbon.setMessageTo("ida@" + LocalChatServer.DOMAIN);
        // Message times are in microseconds: milliseconds times 1000, so 1,700 ms becomes
        // 1,700,000.
        carbon.setMessageTime(String.valueOf(System.currentTimeMillis() * 1000));
        // The content is built the way the server delivers it: the detail JSON is URL-encoded as
        // UTF-8, then encrypted with the message id and the server's IV.
        carbon.setMessageContent(ChatCrypto.encrypt(URLEncoder.encode(detail, StandardCharsets.UTF_8), id, LocalChatServer.MESSAGE_IV));
        // The carbon goes straight into the database layer, so the XMPP path plays no part in this
        // test.
        DatabaseUtils.INSTANCE.insertCarbonMessage(carbon);
        // The location row is awaited rather than checked at once, since it may not yet be written
        // when insertCarbonMessage returns.
        ChatSdkTestSupport.await("location of the carbon stored",
                () -> ChatManager.getDaoSession().getLocationMessageDao().load(id) != null, 20000);
        ChatMessage kept = FlyMessenger.getMessageOfId(id);
        assertNotNull(kept);
        assertTrue(kept.isItCarbonMessage());
        // A delta of 1e-9 allows for a double that comes back from storage not bit-for-bit equal.
        assertEquals(48.8584, kept.getLocationChatMessage().getLatitude(), 1e-9);
        assertEquals(2.2945, kept.getLocationChatMessage().getLongitude(), 1e-9);
    }

    /**
     * SDK-5: a file (with media encryption on) and an image are uploaded to the server and sent;
     * the peer downloads each from the server and gets the original bytes.
     */
    @Test
    public void fileAndImageReachPeer() throws Exception {
        ChatSdkTestSupport.signIn("flo");
        // Must run before any media send or download, or the services cannot be bound and the
        // free-space checks fail.
        allowMediaTransfers();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try (PeerClient gus = ChatSdkTestSupport.peer("gus")) {
            ChatSdkTestSupport.fetchProfile(gus.jid);
            byte[] minutes = "minutes: the budget is approved".getBytes(StandardCharsets.UTF_8);
            // The file sits in the app's cache directory, which Robolectric gives each test run.
            File document = new File(app.getCacheDir(), "minutes.txt");
            Files.write(document.toPath(), minutes);
            // Encryption is on for the file only; the image below goes out with it off.
            ChatManager.setMediaEncryption(true);
            PeerClient.Received file = sendMedia(gus, MessageType.FILE, document);
            JsonObject fileMedia = file.detail.getAsJsonObject("media");
            assertEquals("file", file.detail.get("message_type").getAsString());
            // With encryption on, the peer's detail must carry a non-empty file_key, and the
            // download is handed that key along with the URL.
            assertFalse(fileMedia.get("file_key").getAsString().isEmpty());
            assertArrayEquals(minutes, gus.download(fileMedia.get("file_url").getAsString(), fileMedia.get("file_key").getAsString()));

            // The image is sent with encryption off, and its file_key from the detail is still
            // passed to the peer's download.
            ChatManager.setMediaEncryption(false);
            File photo = new File(app.getCacheDir(), "photo.png");
            // A blank 40 by 30 RGB image written as PNG gives a real image file without any asset.
            java.awt.image.BufferedImage pixels = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
            javax.imageio.ImageIO.write(pixels, "png", photo);
            PeerClient.Received image = sendMedia(gus, MessageType.IMAGE, photo);
            JsonObject imageMedia = image.detail.getAsJsonObject("media");
            assertEquals("image", image.detail.get("message_type").getAsString());
            // The expected bytes are read back from disk, because the exact PNG output of ImageIO
            // is not known in advance.
            assertArrayEquals(Files.readAllBytes(photo.toPath()),
                    gus.download(imageMedia.get("file_url").getAsString(), imageMedia.get("file_key").getAsString()));

            // deleted for everyone, the image no longer is on the server
            ChatManager.deleteMessagesForEveryone(gus.jid, java.util.Collections.singletonList(image.id),
                    com.norroria.api.ChatType.TYPE_CHAT, true, (isSuccess, text) -> { });
            // The server's file map is keyed by the file_url the peer saw, so the image is gone
            // once that key is missing.
            ChatSdkTestSupport.await("image deleted on the server",
                    () -> !ChatSdkTestSupport.server().state.files.containsKey(imageMedia.get("file_url").getAsString()), 20000);
        } finally {
            // Resets the static flag even when an assertion fails, so later tests start with
            // encryption off.
            ChatManager.setMediaEncryption(false);
        }
    }

    /**
     * Sends one file as a media message of the given type and waits up to 30000 for the peer to
     * receive it, longer than for location, since the file is uploaded first; returns the peer's
     * record, with its parsed detail. Like the location test, it needs the callback to have run
     * before sendMediaFileMessage returns.
     */
    private static PeerClient.Received sendMedia(PeerClient to, MessageType type, File file) {
        FileMessageParams params = new FileMessageParams();
        params.setFile(file);
        FileMessage message = new FileMessage();
        message.setToId(to.jid);
        message.setMessageType(type);
        message.setFileMessage(params);
        AtomicReference<ChatMessage> sent = new AtomicReference<>();
        FlyMessenger.sendMediaFileMessage(message, (isSuccess, error, chatMessage) -> sent.set(chatMessage));
        assertNotNull(sent.get());
        String id = sent.get().getMessageId();
        // The await label names the type and the peer, so a timeout shows which send failed.
        ChatSdkTestSupport.await(type + " at " + to.username, () -> to.messages.stream().anyMatch(r -> r.id.equals(id)), 30000);
        return to.messages.stream().filter(r -> r.id.equals(id)).findFirst().get();
    }

    /** The system's part in media transfers: the SDK's bound services, and free space on the device. */
    private static void allowMediaTransfers() {
        // Under Robolectric a bound service must be provided to the shadow application, or the
        // SDK's bind calls reach nothing.
        ChatSdkTestSupport.provideBoundService(com.norroria.media.MediaDownloadService.class);
        ChatSdkTestSupport.provideBoundService(com.norroria.media.MediaUploadService.class);
        // Robolectric's file systems report no free space
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // ShadowStatFs.registerStats takes a path, block count, free blocks and available blocks;
        // here 1000 of 1000 blocks are free for both internal data and the app's external files
        // directory.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);
    }

    /** SDK-7: a received file is downloaded from the server into the SDK's media folder. */
    @Test
    public void receivedFileIsDownloaded() throws Exception {
        ChatSdkTestSupport.signIn("dina");
        // A CopyOnWriteArrayList lets the listener add messages from SDK threads while the test
        // reads the list.
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        ChatEventsManager.setupMessageEventListener(new ChatSdkExample.Listener(received));
        allowMediaTransfers();
        byte[] content = "agenda: 1. budget 2. rota".getBytes(StandardCharsets.UTF_8);
        String token = "agenda-" + System.nanoTime();
        // The file is placed in the server's store under a unique token, so the peer's message can
        // name it without an upload.
        ChatSdkTestSupport.server().state.files.put(token, content);
        try (PeerClient ed = ChatSdkTestSupport.peer("ed")) {
            // The peer's file message names the token and the content length; the length is what
            // the download check compares against.
            String id = ed.sendFile("dina@" + LocalChatServer.DOMAIN, "agenda.txt", token, content.length);
            // Waiting for the listener ensures the message is stored before downloadMedia looks it
            // up by id.
            ChatSdkTestSupport.await("file message", () -> !received.isEmpty(), 20000);
            // The download runs in the background, so its result is polled below.
            FlyMessenger.downloadMedia(id);
            // The path must be set and the file must have the full content length; a file with
            // fewer bytes than sent keeps the poll going.
            ChatSdkTestSupport.await("download", () -> {
                String path = FlyMessenger.getMessageOfId(id).getMediaChatMessage().getMediaLocalStoragePath();
                return path != null && !path.isEmpty() && new File(path).length() == content.length;
            }, 30000);
            // The message is looked up again after the wait, since the stored record is what holds
            // the final local path.
            File file = new File(FlyMessenger.getMessageOfId(id).getMediaChatMessage().getMediaLocalStoragePath());
            assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        }
    }

    /** SDK-7: a received file whose name has no extension is downloaded too. */
    @Test
    public void receivedFileWithoutExtensionIsDownloaded() throws Exception {
        ChatSdkTestSupport.signIn("noor");
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        ChatEventsManager.setupMessageEventListener(new ChatSdkExample.Listener(received));
        allowMediaTransfers();
        byte[] content = "rota: mon ann, tue ben".getBytes(StandardCharsets.UTF_8);
        String token = "rota-" + System.nanoTime();
        ChatSdkTestSupport.server().state.files.put(token, content);
        try (PeerClient abe = ChatSdkTestSupport.peer("abe")) {
            // A name with no dot, so the SDK gets no extension to choose a file type or local name
            // from.
            String id = abe.sendFile("noor@" + LocalChatServer.DOMAIN, "ROTA", token, content.length);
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

    /** SDK-7: cancelling another message's transfer leaves a pending download in place; it still runs. */
    @Test
    public void cancellingAnotherMessageKeepsPendingDownload() throws Exception {
        ChatSdkTestSupport.signIn("opal");
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        ChatEventsManager.setupMessageEventListener(new ChatSdkExample.Listener(received));
        allowMediaTransfers();
        byte[] content = "menu: soup, bread".getBytes(StandardCharsets.UTF_8);
        String token = "menu-" + System.nanoTime();
        ChatSdkTestSupport.server().state.files.put(token, content);
        try (PeerClient pia = ChatSdkTestSupport.peer("pia")) {
            String id = pia.sendFile("opal@" + LocalChatServer.DOMAIN, "menu.txt", token, content.length);
            ChatSdkTestSupport.await("file message", () -> !received.isEmpty(), 20000);
            // The download is started before the cancel, so it is pending when the cancel arrives.
            FlyMessenger.downloadMedia(id);
            // No transfer has this id; the cancel must leave the pending download of the real
            // message untouched.
            FlyMessenger.cancelMediaUploadOrDownload("other-mid");
            ChatSdkTestSupport.await("download", () -> {
                String path = FlyMessenger.getMessageOfId(id).getMediaChatMessage().getMediaLocalStoragePath();
                return path != null && !path.isEmpty() && new File(path).length() == content.length;
            }, 30000);
        }
    }

    /** SDK-5: a video named "VID_..." with compression asked for takes the compression path, as an "IMG_..." image does. */
    @Test
    public void videoWithCompressionIsCompressed() {
        ChatSdkTestSupport.signIn("quin");
        // The service is built and created directly, with no binding, so its method can be called
        // on it.
        com.norroria.media.MediaUploadService service =
                org.robolectric.Robolectric.buildService(com.norroria.media.MediaUploadService.class).create().get();
        com.norroria.media.MediaUploadHelper helper = new com.norroria.media.MediaUploadHelper();
        helper.setCompressNeedStatus(true);
        File video = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "VID_x.mp4");
        // The file is never created; only the helper's compression flag differs between the two
        // checks, so the outcome follows that flag for a path named "VID_...".
        com.norroria.media.MediaUploadService.RequestObject request = new com.norroria.media.MediaUploadService.RequestObject(
                helper, video.getAbsolutePath(), null, 0L, 0L, false, "video", false, false, 0);
        // With the flag set, compression is reported as needed.
        assertTrue(service.isCompressionNeeded$videomeetings(request));
        helper.setCompressNeedStatus(false);
        // With the flag cleared on the same request, it is reported as not needed.
        assertFalse(service.isCompressionNeeded$videomeetings(request));
    }

    /** A received file is forwarded with its file on the server; a file whose token the server does not hold is refused,
     *  and so is a request with no list of files (which the SDK does not send). */
    @Test
    public void forwardNeedsAFileTheServerHolds() throws Exception {
        ChatSdkTestSupport.signIn("fern");
        String token = "notes-" + System.nanoTime();
        // Only this token exists in the server's store; the second message below names one that
        // does not.
        ChatSdkTestSupport.server().state.files.put(token, "notes".getBytes(StandardCharsets.UTF_8));
        try (PeerClient gil = ChatSdkTestSupport.peer("gil")) {
            String fern = "fern@" + LocalChatServer.DOMAIN;
            // 5 is the byte length of "notes".
            String held = gil.sendFile(fern, "notes.txt", token, 5);
            // This token is made up at send time and never put in the server's store.
            String madeUp = gil.sendFile(fern, "ghost.txt", "made-up-" + System.nanoTime(), 5);
            // Both messages must be stored before forwarding, since forwardMediaMessage works from
            // stored message ids.
            ChatSdkTestSupport.await("both files", () -> FlyMessenger.getMessageOfId(held) != null && FlyMessenger.getMessageOfId(madeUp) != null, 20000);
            for (String id : java.util.Arrays.asList(held, madeUp)) {
                ChatSdkTestSupport.Result forwarded = new ChatSdkTestSupport.Result();
                FlyCore.INSTANCE.forwardMediaMessage(java.util.Collections.singletonList(id), gil.jid, "chat", forwarded.callback());
                // Forwarding must succeed for the held file and fail for the made-up one.
                assertEquals(id.equals(held), forwarded.await("forward of " + id).success);
            }
            // A raw HTTP request to the forward endpoint, built outside the SDK, with the SDK's
            // authorization header and an empty JSON object as body.
            java.net.HttpURLConnection noList = (java.net.HttpURLConnection)
                    new java.net.URL(ChatSdkTestSupport.server().restBaseUrl() + "media/forward").openConnection();
            noList.setRequestMethod("POST");
            noList.setRequestProperty("Authorization", com.norroria.flycommons.FlyUtils.decodedToken());
            noList.setDoOutput(true);
            noList.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
            // getResponseCode sends the request; 400 means a body with no list of files is
            // refused.
            assertEquals(400, noList.getResponseCode());
        }
    }
}
