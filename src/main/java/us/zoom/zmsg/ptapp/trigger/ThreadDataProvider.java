package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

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

    /**
     * Asks the core for a page (pageSize) of a thread's comments from startCommentId / startSvrT on, older ones
     * (dir 1) or newer ones (dir 2); what the cache holds comes now, the rest later in callbacks carrying the
     * same request ids. Null when the core gave nothing.
     */
    @Nullable
    public IMProtos.CommentDataResult getCommentData(@Nullable String sessionId, int pageSize, @Nullable String threadId,
            long threadSvrT, @Nullable String startCommentId, long startSvrT, int dir, boolean noXmsQuery) {
        byte[] data = api().getCommentData(sessionId, pageSize, threadId, threadSvrT, startCommentId, startSvrT, dir, noXmsQuery);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.CommentDataResult.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Asks the core for a page of a channel's threads from startThread / startThreadTime on (dir as for comments). */
    @Nullable
    public IMProtos.ThreadDataResult getThreadData(@Nullable String sessionId, int pageSize, @Nullable String startThread,
            long startThreadTime, int dir) {
        byte[] data = api().getThreadData(sessionId, pageSize, startThread, startThreadTime, 0L, dir, false);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.ThreadDataResult.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }
}
