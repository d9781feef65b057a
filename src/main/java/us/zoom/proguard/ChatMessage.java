package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;

/**
 * One chat message of the native core (a session's message, named by session and message id): its
 * content and state are read from the core when asked, through the message JNI facade.
 */
public class ChatMessage {
    @NonNull
    public final String sessionId;
    @NonNull
    public final String messageId;
    private int fileCount = 0;
    private boolean e2eDecryptNeeded = false;

    public ChatMessage(@NonNull String sessionId, @NonNull String messageId) {
        this.sessionId = sessionId;
        this.messageId = messageId;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    /** The message's send state as the native core holds it. */
    public int getMessageState() {
        return api().getMessageState(this);
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int count) {
        fileCount = count;
    }

    public boolean needE2EDecrypt() {
        return e2eDecryptNeeded;
    }

    public void setNeedE2EDecrypt(boolean need) {
        e2eDecryptNeeded = need;
    }

    // What the native core holds for the message, read through the message JNI facade when asked.

    @NonNull
    public String getMessageID() {
        return messageId;
    }

    @Nullable
    public String getBody() {
        return api().getBody(this);
    }

    @Nullable
    public String getSenderID() {
        return api().getSenderID(this);
    }

    @Nullable
    public String getSenderName() {
        return api().getSenderName(this);
    }

    @Nullable
    public String getReceiverID() {
        return api().getReceiverID(this);
    }

    public int getMessageType() {
        return api().getMessageType(this);
    }

    @Nullable
    public String getMessageXMPPGuid() {
        return api().getMessageXMPPGuid(this);
    }

    public long getServerSideTime() {
        return api().getServerSideTime(this);
    }

    @Nullable
    public String getThreadID() {
        return api().getThreadID(this);
    }

    public long getThreadTime() {
        return api().getThreadTime(this);
    }

    /** A reply in a thread. */
    public boolean isComment() {
        return api().isComment(this);
    }

    /** The root of a thread. */
    public boolean isThread() {
        return api().isThread(this);
    }

    /** The thread of this message is gone on the server. */
    public boolean isNotExistThread() {
        return api().isNotExistThread(this);
    }

    public boolean isDeletedThread() {
        return api().isDeletedThread(this);
    }

    public boolean isE2EMessage() {
        return api().isE2EMessage(this);
    }

    /** The giphy the message shows: its id, empty for none. */
    @NonNull
    public String getGiphyID() {
        return api().getGiphyID(this);
    }

    public boolean isForwardedMessage() {
        return api().isForwardedMessage(this);
    }

    public boolean isSharedMessage() {
        return api().isSharedMessage(this);
    }

    public boolean isNoteMsgForForwardedMsg() {
        return api().isNoteMsgForForwardedMsg(this);
    }

    public boolean isNoteMsgForForwardedBotMsg() {
        return api().isNoteMsgForForwardedBotMsg(this);
    }

    @Nullable
    public String getLinkUrl() {
        return api().getLinkUrl(this);
    }

    /** The original of a forwarded message (in a group or not, whether its sender is shown, its brief info); null when the core has none. */
    @Nullable
    public ZMsgProtos.OriginalMessageInfo getOriginalMessageInfo() {
        byte[] data = api().getOriginalMessageInfo(this);
        if (data == null) {
            return null;
        }
        try {
            return ZMsgProtos.OriginalMessageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** When the message was last edited, in milliseconds; 0 when it never was. */
    public long getEditActionMilliSecTime() {
        return api().getEditActionMilliSecTime(this);
    }

    /** The styles (bold, colours, mentions...) over ranges of the body; null when it has none. */
    @Nullable
    public ZMsgProtos.FontStyle getFontStyle() {
        byte[] data = api().getFontStyle(this);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ZMsgProtos.FontStyle.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Who the message mentions (each at-entry's jid, place and kind); null when it mentions no one. */
    @Nullable
    public ZMsgProtos.AtInfoList getAtInfoList() {
        byte[] data = api().getMessageAtInfoList(this);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ZMsgProtos.AtInfoList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** How the message's file is shared from third-party storage; null when it is not. */
    @Nullable
    public ZMsgProtos.FileIntegrationShareInfo getFileIntegrationShareInfo() {
        byte[] data = api().getFileIntegrationShareInfo(this);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ZMsgProtos.FileIntegrationShareInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The ids of the link-preview messages that belong to this message. */
    @Nullable
    public List<String> getLinkUnfurlings() {
        return api().getLinkUnfurlings(this);
    }

    @Nullable
    public String getLinkMsgID() {
        return api().getLinkMsgID(this);
    }

    /** How the message's files are kept in third-party storage (0 or 1: not there). */
    public int is3rdFileStorageMsg() {
        return api().is3rdFileStorageMsg(this);
    }

    /** The kind of a meeting-chat message. */
    public int getMeetChatMsgType() {
        return api().getMeetChatMsgType(this);
    }

    /** The messages of the meeting chat a meeting chat card stands for, as the core keeps them; null when it keeps none. */
    @Nullable
    public List<MessageItem> MCCGetMessageVec() {
        return MessageItem.parseList(api().getMccMessageVec(this));
    }

    /** How far the card's messages are synced; null when the core has no sync context. */
    @Nullable
    public MessageSyncContext MCCGetMessageSyncCtx() {
        return MessageSyncContext.parse(api().getMccMessageSyncCtx(this));
    }

    /** The participants of the meeting a meeting chat card stands for, as the core keeps them; null when it keeps none. */
    @Nullable
    public List<ParticipantInfo> MCCGetParticipantVec() {
        return ParticipantInfo.parseList(api().getMccParticipantVec(this));
    }

    /** How far the card's participants are synced; null when the core has no sync context. */
    @Nullable
    public MessageSyncContext MCCGetParticipantSyncCtx() {
        return MessageSyncContext.parse(api().getMccParticipantSyncCtx(this));
    }

    /** The file at fileIndex of the message; null when the core has none there. */
    @Nullable
    public FileInfo getFileInfo(long fileIndex) {
        FileInfo info = new FileInfo();
        return api().getFileInfo(this, fileIndex, info) ? info : null;
    }

    /** The core's file object at fileIndex of the message; null past the last file. */
    @Nullable
    public ZoomFile getFileWithFileIndex(long fileIndex) {
        long handle = api().getFileWithFileIndex(this, fileIndex);
        return handle != 0L ? new ZoomFile(handle) : null;
    }

    /** How the download or upload of the file at fileIndex stands; null when the core has none. */
    @Nullable
    public FileTransferInfo getFileTransferInfo(long fileIndex) {
        FileTransferInfo info = new FileTransferInfo();
        return api().getFileTransferInfo(this, fileIndex, info) ? info : null;
    }

    /** A file of a message, as the core fills it in. */
    public static class FileInfo {
        @Nullable
        public String name;
        public long size;
    }

    /** The transfer of a message's file, as the core fills it in: its state and the bytes moved so far. */
    public static class FileTransferInfo {
        public int state;
        public long transferredSize;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChatMessage(sessionId=" + sessionId + ", messageId=" + messageId + ")";
    }

    @NonNull
    private static ChatMessageApi api() {
        return ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatMessageApi();
    }
}
