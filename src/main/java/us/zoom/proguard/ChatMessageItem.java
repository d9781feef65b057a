package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belrozo.videobox.emoji.EmojiParseHandler;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MessageTemplate;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One chat message as a chat page shows it: what the native core holds for the message (see
 * {@link ChatMessage}), read once when the item is made by {@link #create}, plus the session it is shown in
 * and who sent it.
 */
public class ChatMessageItem {
    @NonNull
    public final String sessionId;
    @NonNull
    public final String messageId;
    /** The id the chat server gave the message (reactions and server calls name the message by it). */
    @Nullable
    public String serverMessageId;
    public int messageType;
    public int messageState;
    /** The server's time of the message, in milliseconds. */
    public long serverSideTime;
    /** The time shown for the message (the server's time; the share view's name for it). */
    public long timestamp;
    @Nullable
    public String senderJid;
    /** Who sent it (the same JID; the share view's name for it). */
    @Nullable
    public String fromJid;
    @Nullable
    public String senderName;
    @Nullable
    private CharSequence messageBody;
    /** The thread the message is a reply in (its root message); for a root, its own id. */
    @Nullable
    public String threadId;
    public long threadTime;
    /** The root of a thread. */
    public boolean isThread;
    /** A reply in a thread. */
    public boolean isThreadReply;
    /** Whether the menus offer reply: a message that is no reply itself. */
    public boolean canReply;
    public boolean isE2E;
    /** When the message was last edited, in milliseconds; 0 when it never was. */
    public long editTime;
    /** The styles over ranges of the body; null when it has none. */
    @Nullable
    public ZMsgProtos.FontStyle fontStyle;
    public boolean isGroup;
    /** Sent by the signed-in user. */
    public boolean isOutgoing;
    public boolean isForwarded;
    /** Starred by the signed-in user (the core's answer when the item was made). */
    public boolean isStarred;
    /** A menu action on the message is being carried out (the row shows it busy). */
    public boolean isMenuActionRunning;
    private boolean hidden;
    /** The message is the session's pinned message (the core's top pin, matched by server time). */
    public boolean isPinned;
    /** The message is being edited in its page's message box. */
    public boolean w1;
    /** The message names its own sender (the page named no contact for it). */
    public boolean isCustomSender;
    /** The message's first file is downloaded or downloading. */
    public boolean isDownloadRequested;
    /** The index of the message's file the page downloads (its first file). */
    public long fileIndex;
    /** The bot template the message's row shows (set by the row that lays the template out); null for none. */
    @Nullable
    public MessageTemplate messageTemplate;
    @Nullable
    private String downloadFileId;
    private int downloadFileType;
    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final NavContext navContext;
    /** Who sent the message, when the page named the sender. */
    @Nullable
    public final ZmBuddyMetaInfo fromContact;
    @Nullable
    private final MMFileContentMgr fileContentMgr;
    @Nullable
    private ChatMessage message;
    /** A text the page shows in place of the message's body, when hasDisplayText is set. */
    public boolean hasDisplayText;
    @Nullable
    public CharSequence displayText;
    /**
     * The message's row leaves its sender's avatar out (it follows a message of the same sender), so its copy in a
     * menu's header starts past the avatar's place; the page that shows the row sets it.
     */
    public boolean needHeaderIndent;
    /** Read receipts are kept for the message (the page that shows it sets it). */
    public boolean readReceiptEnabled;
    /** When the message was sent, in milliseconds; 0 while it is not (the page that shows it sets it). */
    public long sentTime;
    /** Who has read the message (their jids), once asked for; null before. */
    @Nullable
    public List<String> readReceipts;
    /** How many the message was sent to, as the core last counted them. */
    public long readReceiptCount;

    private ChatMessageItem(@NonNull MessengerInstance messengerInst, @NonNull NavContext navContext,
            @NonNull String sessionId, @NonNull String messageId, @Nullable ZmBuddyMetaInfo senderMeta,
            @Nullable MMFileContentMgr fileContentMgr) {
        this.messengerInst = messengerInst;
        this.navContext = navContext;
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.fromContact = senderMeta;
        this.fileContentMgr = fileContentMgr;
    }

    /**
     * The item of a message of the session; null without a message or session. isOutgoing tells whether the
     * signed-in user sent it; senderMeta, when given, names the sender; the context is the screen it is
     * shown on.
     */
    @Nullable
    public static ChatMessageItem create(@NonNull MessengerInstance inst, @NonNull NavContext navContext,
            @Nullable ChatMessage message, @Nullable String sessionId, @Nullable ZoomMessenger messenger,
            boolean isGroup, boolean isOutgoing, @Nullable Context context, @Nullable ZmBuddyMetaInfo senderMeta,
            @Nullable MMFileContentMgr fileContentMgr) {
        return create(inst, navContext, message, sessionId, messenger, isGroup, isOutgoing, context, senderMeta,
                fileContentMgr, message != null && message.isForwardedMessage());
    }

    /** As above, for a message shown as forwarded or not whatever the core says. */
    @Nullable
    public static ChatMessageItem create(@NonNull MessengerInstance inst, @NonNull NavContext navContext,
            @Nullable ChatMessage message, @Nullable String sessionId, @Nullable ZoomMessenger messenger,
            boolean isGroup, boolean isOutgoing, @Nullable Context context, @Nullable ZmBuddyMetaInfo senderMeta,
            @Nullable MMFileContentMgr fileContentMgr, boolean isForwarded) {
        if (message == null || messenger == null || StringUtils.isEmpty(sessionId)) {
            return null;
        }
        ChatMessageItem item = new ChatMessageItem(inst, navContext, sessionId, message.getMessageId(), senderMeta,
                fileContentMgr);
        item.message = message;
        item.serverMessageId = message.getMessageXMPPGuid();
        item.messageType = message.getMessageType();
        item.messageState = message.getMessageState();
        item.serverSideTime = message.getServerSideTime();
        item.timestamp = item.serverSideTime;
        item.senderJid = message.getSenderID();
        item.fromJid = item.senderJid;
        item.senderName = senderMeta != null ? senderMeta.getScreenName() : message.getSenderName();
        item.messageBody = message.getBody();
        item.isThread = message.isThread();
        item.isThreadReply = message.isComment();
        item.canReply = !item.isThreadReply;
        item.threadId = item.isThreadReply ? message.getThreadID() : item.messageId;
        item.threadTime = item.isThreadReply ? message.getThreadTime() : item.serverSideTime;
        item.isE2E = message.isE2EMessage();
        item.editTime = message.getEditActionMilliSecTime();
        item.fontStyle = message.getFontStyle();
        item.isGroup = isGroup;
        item.isOutgoing = isOutgoing;
        item.isForwarded = isForwarded;
        item.isStarred = messenger.isStarMessageWithMsgId(sessionId, item.messageId);
        IMProtos.PinMessageInfo topPin = null;
        ZoomChatSession session = messenger.getSessionById(sessionId);
        if (session != null) {
            topPin = session.getTopPinMessage();
        }
        item.isPinned = topPin != null && topPin.hasMessage() && topPin.getMessage().getSvrTime() == item.serverSideTime;
        item.isCustomSender = senderMeta == null && !StringUtils.isEmpty(message.getSenderName());
        ZoomFile file = message.getFileWithFileIndex(0);
        if (file != null) {
            item.fileIndex = file.getFileIndex();
            item.isDownloadRequested = file.isFileDownloaded() || file.isFileDownloading();
            item.downloadFileId = file.getWebFileID();
            item.downloadFileType = file.getFileType();
            if (fileContentMgr != null) {
                fileContentMgr.destroyFileObject(file);
            }
        }
        // A message whose thread is gone on the server, or was deleted, is not shown.
        item.hidden = message.isNotExistThread() || message.isDeletedThread();
        return item;
    }

    /**
     * Deletes the message from its session, as the user asked on the screen of context; false when the messenger
     * or the session is gone or the core refused.
     */
    public boolean deleteMessage(@Nullable Context context) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        return session != null && session.deleteMessage(messageId);
    }

    public int getMessageType() {
        return messageType;
    }

    /** The mention groups the message mentions: its at-entries of kind 4 (a mention group, as the chat inputs send them). */
    @NonNull
    public List<String> getMentionGroupIds() {
        List<String> ids = new ArrayList<>();
        ZMsgProtos.AtInfoList atInfos = message == null ? null : message.getAtInfoList();
        if (atInfos != null) {
            for (ZMsgProtos.AtInfoItem item : atInfos.getAtInfoItemList()) {
                if (item.getType() == 4) {
                    ids.add(item.getJid());
                }
            }
        }
        return ids;
    }

    /** The sender is an external contact (outside the user's organization). */
    public boolean isFromExternalContact() {
        return fromContact != null && fromContact.isExternalUser();
    }

    /** The web id of the message's file the page downloads; null without a file. */
    @Nullable
    public String getDownloadFileId() {
        return downloadFileId;
    }

    public int getDownloadFileType() {
        return downloadFileType;
    }

    /** The giphy the message shows (its id; empty for none). */
    @NonNull
    public String getGiphyId() {
        return message == null ? "" : message.getGiphyID();
    }

    /** Whether the page leaves the message out. */
    public boolean shouldHide() {
        return hidden;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    @NonNull
    public NavContext getNavContext() {
        return navContext;
    }

    /** The message's text as the core holds it. */
    @Nullable
    public CharSequence getMessageBody() {
        return messageBody;
    }

    /** Replaces the text the row shows (its translation, for one). */
    public void setMessageBody(@Nullable CharSequence messageBody) {
        this.messageBody = messageBody;
    }

    @Nullable
    public String getSenderName() {
        return senderName;
    }

    /** The message's files as the core holds them now; empty for a message without files. */
    @NonNull
    public List<MMZoomFile> getFiles() {
        List<MMZoomFile> files = new ArrayList<>();
        if (message == null) {
            return files;
        }
        for (long index = 0; ; index++) {
            ZoomFile file = message.getFileWithFileIndex(index);
            if (file == null) {
                return files;
            }
            files.add(MMZoomFile.initWithZoomFileAndDestroyZoomFile(file, fileContentMgr, messengerInst));
        }
    }

    /** The message's files as the core describes them now, in file index order; empty without a message. */
    @NonNull
    public FileInfoHolder getFileInfoHolder() {
        FileInfoHolder holder = new FileInfoHolder();
        if (message == null) {
            return holder;
        }
        for (long index = 0; ; index++) {
            ChatMessage.FileInfo info = message.getFileInfo(index);
            if (info == null) {
                return holder;
            }
            holder.fileInfoMap.put(index, info);
            ChatMessage.FileTransferInfo transferInfo = message.getFileTransferInfo(index);
            if (transferInfo != null) {
                holder.transferInfoMap.put(index, transferInfo);
            }
        }
    }

    /** Whether the message's file can no longer be fetched: the core has none at its index, or it expired. */
    public boolean isFileUnavailable() {
        ZoomFile file = message == null ? null : message.getFileWithFileIndex(fileIndex);
        if (file == null) {
            return true;
        }
        boolean expired = file.isExpired();
        if (fileContentMgr != null) {
            fileContentMgr.destroyFileObject(file);
        }
        return expired;
    }

    /** Whether the core tracks a download or upload of the message's file (the page then draws its state). */
    public boolean shouldShowTransferState() {
        return message != null && message.getFileTransferInfo(fileIndex) != null;
    }

    /** Where the message's file is on this device (empty while it is not there); null without a message. */
    @Nullable
    public String getLocalPath() {
        return message == null ? null
                : ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatMessageApi().getLocalFilePath(message, fileIndex);
    }

    /** Placeholder: the width of the message's picture; the core's facade names no picture size, so 0 (the page then measures the file). */
    public int getImageWidth() {
        return 0;
    }

    /** Placeholder: the height of the message's picture, as {@link #getImageWidth()}. */
    public int getImageHeight() {
        return 0;
    }

    /** The files of the message live here (the messenger's file manager the item was made with). */
    @Nullable
    public MMFileContentMgr getFileContentMgr() {
        return fileContentMgr;
    }

    /** The server time of the thread the message is in (its own, for a root). */
    public long getThreadTime() {
        return threadTime;
    }

    /** The message's reactions in the order they were first added (the core's answer now); empty without any. */
    @NonNull
    public List<ChatItemExtra> getExtras() {
        List<ChatItemExtra> extras = new ArrayList<>();
        byte[] emojiList = message == null ? null
                : ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatMessageApi().getEmojiList(message);
        if (emojiList != null && emojiList.length > 0) {
            try {
                for (ZMsgProtos.EmojiCountInfo info
                        : ZMsgProtos.EmojiCountInfoList.parseFrom(emojiList).getEmojiCountInfosList()) {
                    extras.add(new ChatItemExtra(info));
                }
            } catch (InvalidProtocolBufferException ignored) {
            }
        }
        return extras;
    }

    /** Where the message's emoji take their look from (the app's emoji table). */
    @NonNull
    public EmojiParseHandler getStyleSource() {
        return EmojiParseHandler.getInstance();
    }

    /** Whether reactions may not be added to the message (its session's rule, see ChatOption.isAddReactionEnabled). */
    public boolean isReactionDisabled() {
        return message == null || !messengerInst.getChatOption().isAddReactionEnabled(message);
    }

    /** Whether the message is a reply in a thread. */
    public boolean isComment() {
        return isThreadReply;
    }

    /** How the bot reply's thinking goes (status, its text, whether it may be stopped), as the core holds it now; null for none. */
    @Nullable
    public ZMsgProtos.ThinkingProcess getThinkingProcess() {
        byte[] data = message == null ? null
                : ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatMessageApi().getThinkingProcess(message);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ZMsgProtos.ThinkingProcess.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The meeting a meeting card message stands for, as the core holds it now; null for none. */
    @Nullable
    public IMProtos.ScheduleMeetingInfo getScheduleMeetingInfo() {
        byte[] data = message == null ? null
                : ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatMessageApi().getScheduleMeetingInfo(message);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.ScheduleMeetingInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The id of the streamed reply the message shows (the core's stream-mode message id); null without a message. */
    @Nullable
    public String getStreamId() {
        return message == null ? null
                : ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatMessageApi().getStreamModeXmppMsgId(message);
    }

    /** Placeholder: whether the message has as many reactions as it may have; the core's facade names no limit, so no. */
    public boolean isReactionLimitReached() {
        return false;
    }

    /** A message of a read-only (archived) session. */
    public boolean isReadOnly() {
        return messengerInst.isReadOnlySession(sessionId);
    }

    /** Quoting is off when the account's quote reply is. */
    public boolean isQuoteDisabled() {
        return !ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi().isQuoteReplyPatternEnabled();
    }

    /** The message may be forwarded: forwarding is on and it is not end-to-end encrypted. */
    public boolean canForward() {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        return messenger != null && messenger.isForwardMessageEnabled() && !isE2E;
    }

    /** A reminder is kept by the message's server time: none for a message still going out or failed (states 1, 4, 6). */
    public boolean isReminderDisabled() {
        return messageState == 1 || messageState == 4 || messageState == 6;
    }

    /** The root message of the message's thread: the thread's message for a reply, else the message itself. */
    @Nullable
    public ChatMessage getRoot() {
        if (!isThreadReply) {
            return message;
        }
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        return session == null || threadId == null ? null : session.getMessageById(threadId);
    }

    /** A message's files by file index: what each is, and how its download or upload stands. */
    public static class FileInfoHolder {
        private final Map<Long, ChatMessage.FileInfo> fileInfoMap = new LinkedHashMap<>();
        private final Map<Long, ChatMessage.FileTransferInfo> transferInfoMap = new LinkedHashMap<>();

        @NonNull
        public Map<Long, ChatMessage.FileInfo> getFileInfoMap() {
            return fileInfoMap;
        }

        @NonNull
        public Map<Long, ChatMessage.FileTransferInfo> getTransferInfoMap() {
            return transferInfoMap;
        }
    }
}
