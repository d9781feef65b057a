package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.IThreadDataProvider;

/**
 * The messenger's threads and their reactions (ZoomMessenger getThreadDataProvider() gives it). Every
 * call goes through the thread JNI facade, so it always shows the native core's current state.
 */
public class ThreadDataProvider {

    @NonNull
    private static IThreadDataProvider api() {
        return ZmMessageSDKMgr.INSTANCE.getChatDataSource().getThreadDataProvider();
    }

    /**
     * Adds the reaction emoji (its key, see {@link #getEmojiStrKey}) to a message; the request id, or
     * null when the core refused it.
     */
    @Nullable
    public String addEmojiForMessage(@Nullable String sessionId, @Nullable String messageId, @Nullable String emoji,
            @Nullable String msgContent, @Nullable String fileId) {
        return api().addEmojiForMessage(sessionId, messageId, emoji, msgContent, fileId);
    }

    /** Takes the reaction emoji off a message; the request id, or null when the core refused it. */
    @Nullable
    public String removeEmojiForMessage(@Nullable String sessionId, @Nullable String messageId, @Nullable String emoji,
            @Nullable String msgContent, @Nullable String fileId) {
        return api().removeEmojiForMessage(sessionId, messageId, emoji, msgContent, fileId);
    }

    /**
     * Asks the core for the recent messages of a channel the user previews, in the native's default mode (0).
     */
    @Nullable
    public byte[] getThreadPreviewData(@Nullable String channelId) {
        return api().getThreadPreviewData(channelId, 0);
    }

    /** The channel's message with this id as the thread data holds it; null when it holds none. */
    @Nullable
    public ChatMessage getMessagePtr(@Nullable String sessionId, @Nullable String messageId) {
        if (sessionId == null || messageId == null) {
            return null;
        }
        byte[] message = api().getMessagePtr(sessionId, messageId);
        return message == null || message.length == 0 ? null : new ChatMessage(sessionId, messageId);
    }

    /** The key a reaction is stored under for the emoji text. */
    @Nullable
    public String getEmojiStrKey(@Nullable String emoji) {
        return api().getEmojiStrKey(emoji);
    }
}
