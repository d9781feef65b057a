package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

/**
 * What a page sends as one chat message: the session, the body and its kind, whether it goes end-to-end
 * encrypted (with the text the server keeps in its place), whether it is the user's note to self, and
 * whether the receivers may forward it. ZoomMessenger.sendMessage hands it to the native core.
 */
public class SendMessageParams {
    @Nullable
    private String sessionId;
    @Nullable
    private CharSequence body;
    private int messageType;
    private int msgSubType;
    private boolean e2e;
    @Nullable
    private String e2eFakeMessage;
    private boolean toSelf;
    private boolean forwardSessionListEnabled;
    private int threadType;
    @Nullable
    private String previewText;
    private boolean atAll;
    private boolean locked;
    private boolean saveLocal;
    @Nullable
    private List<ZMsgProtos.ChatAppMessagePreviewV2> appPreviews;
    @Nullable
    private ZMsgProtos.CommentInfo commentInfo;
    @Nullable
    private ZMsgProtos.MessageInput rawMessageInput;
    @Nullable
    private String emojiList;
    @Nullable
    private ZMsgProtos.AtInfoList atInfoList;
    @Nullable
    private List<ZMsgProtos.FontStyleItem> fontStyleItems;
    @Nullable
    private String[] msgIds;
    @Nullable
    private String jid;
    @Nullable
    private String noteJid;
    @Nullable
    private String channelJid;
    @Nullable
    private List<String> atList;
    private int chatType;
    @Nullable
    private String declineInfo;
    @Nullable
    private String fileIntegration;
    @Nullable
    private String flags;
    @Nullable
    private ZMsgProtos.FontStyle fontStyle;
    private long lenInSeconds;
    @Nullable
    private String localFilePath;
    @Nullable
    private String meetingNumber;
    private boolean channelMsg;
    private boolean e2eInvitation;
    private boolean enableForwardMsg;
    private boolean parsedHighlightInfo;
    private boolean sharedMsg;
    @Nullable
    private String shareNote;

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public CharSequence getBody() {
        return body;
    }

    public void setBody(@Nullable CharSequence body) {
        this.body = body;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    public boolean isE2E() {
        return e2e;
    }

    public void setE2E(boolean e2e) {
        this.e2e = e2e;
    }

    /** The text kept in place of an end-to-end encrypted body. */
    @Nullable
    public String getE2EFakeMessage() {
        return e2eFakeMessage;
    }

    public void setE2EFakeMessage(@Nullable String e2eFakeMessage) {
        this.e2eFakeMessage = e2eFakeMessage;
    }

    /** The message goes to the user's own notes. */
    public boolean isToSelf() {
        return toSelf;
    }

    public void setToSelf(boolean toSelf) {
        this.toSelf = toSelf;
    }

    /** Whether the receivers may forward the message (sent only when the messenger has the flag on). */
    public boolean isForwardSessionListEnabled() {
        return forwardSessionListEnabled;
    }

    public void setForwardSessionListEnabled(boolean forwardSessionListEnabled) {
        this.forwardSessionListEnabled = forwardSessionListEnabled;
    }
    /** 1 a message of its own, 2 a reply in a thread (commentInfo names the thread). */
    public int getThreadType() {
        return threadType;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    /** The text shown for the message where it cannot be shown in full (a reply with its quote, an app card). */
    @Nullable
    public String getPreviewText() {
        return previewText;
    }

    public void setPreviewText(@Nullable String previewText) {
        this.previewText = previewText;
    }

    /** The message mentions everyone in the session. */
    public boolean isAtAll() {
        return atAll;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    /** The session is locked (only some may post). */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The message is kept on the device too. */
    public boolean isSaveLocal() {
        return saveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        this.saveLocal = saveLocal;
    }

    /** App cards sent with the message. */
    @Nullable
    public List<ZMsgProtos.ChatAppMessagePreviewV2> getAppPreviews() {
        return appPreviews;
    }

    public void setAppPreviews(@Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> appPreviews) {
        this.appPreviews = appPreviews;
    }

    /** The thread a reply belongs to. */
    @Nullable
    public ZMsgProtos.CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(@Nullable ZMsgProtos.CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    /** A message input prepared elsewhere (a forward of it); when set it is sent as it is. */
    @Nullable
    public ZMsgProtos.MessageInput getRawMessageInput() {
        return rawMessageInput;
    }

    public void setRawMessageInput(@Nullable ZMsgProtos.MessageInput rawMessageInput) {
        this.rawMessageInput = rawMessageInput;
    }

    /** The emojis of the body, as the core lists them. */
    @Nullable
    public String getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(@Nullable String emojiList) {
        this.emojiList = emojiList;
    }

    /** The mentions (@ contacts, groups, all) of the body. */
    @Nullable
    public ZMsgProtos.AtInfoList getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(@Nullable ZMsgProtos.AtInfoList atInfoList) {
        this.atInfoList = atInfoList;
    }

    /** The body's text styles (bold, links, mentions of people outside the channel...). */
    @Nullable
    public List<ZMsgProtos.FontStyleItem> getFontStyleItems() {
        return fontStyleItems;
    }

    public void setFontStyleItems(@Nullable List<ZMsgProtos.FontStyleItem> fontStyleItems) {
        this.fontStyleItems = fontStyleItems;
    }

    /** The slots the core writes the sent message's id into (slot 0). */
    @Nullable
    public String[] getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(@Nullable String[] msgIds) {
        this.msgIds = msgIds;
    }

    /** The receiver of a message sent from parameters: a person's or group's jid. */
    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(@Nullable String jid) {
        this.jid = jid;
    }

    /** The receiver when the message goes to the user's notes (used when jid is empty). */
    @Nullable
    public String getNoteJid() {
        return noteJid;
    }

    public void setNoteJid(@Nullable String noteJid) {
        this.noteJid = noteJid;
    }

    /** The channel or chat the message goes to, for its first end-to-end encrypted message mark and at-all mentions. */
    @Nullable
    public String getChannelJid() {
        return channelJid;
    }

    public void setChannelJid(@Nullable String channelJid) {
        this.channelJid = channelJid;
    }

    /** The jids the message mentions. */
    @Nullable
    public List<String> getAtList() {
        return atList;
    }

    public void setAtList(@Nullable List<String> atList) {
        this.atList = atList;
    }

    /** The kind of the chat the message goes to (2 a group chat). */
    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /** The reason of a declined call the message reports. */
    @Nullable
    public String getDeclineInfo() {
        return declineInfo;
    }

    public void setDeclineInfo(@Nullable String declineInfo) {
        this.declineInfo = declineInfo;
    }

    /** The third-party file the message shares, as the core describes it. */
    @Nullable
    public String getFileIntegration() {
        return fileIntegration;
    }

    public void setFileIntegration(@Nullable String fileIntegration) {
        this.fileIntegration = fileIntegration;
    }

    /** What the core takes with the send besides the input and ids (its draft id). */
    @Nullable
    public String getFlags() {
        return flags;
    }

    public void setFlags(@Nullable String flags) {
        this.flags = flags;
    }

    /** The text styles of the body as one font style. */
    @Nullable
    public ZMsgProtos.FontStyle getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(@Nullable ZMsgProtos.FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /** The length of a voice message. */
    public long getLenInSeconds() {
        return lenInSeconds;
    }

    public void setLenInSeconds(long lenInSeconds) {
        this.lenInSeconds = lenInSeconds;
    }

    /** The file the message sends. */
    @Nullable
    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(@Nullable String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /** The meeting the message belongs to. */
    @Nullable
    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(@Nullable String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    /** The message goes to a channel. */
    public boolean isChannelMsg() {
        return channelMsg;
    }

    public void setChannelMsg(boolean channelMsg) {
        this.channelMsg = channelMsg;
    }

    /** The message is an end-to-end encryption invitation. */
    public boolean isE2EInvitation() {
        return e2eInvitation;
    }

    public void setE2EInvitation(boolean e2eInvitation) {
        this.e2eInvitation = e2eInvitation;
    }

    /** The receivers may forward the message. */
    public boolean isEnableForwardMsg() {
        return enableForwardMsg;
    }

    public void setEnableForwardMsg(boolean enableForwardMsg) {
        this.enableForwardMsg = enableForwardMsg;
    }

    /** The body's highlights were already parsed. */
    public boolean isParsedHighlightInfo() {
        return parsedHighlightInfo;
    }

    public void setParsedHighlightInfo(boolean parsedHighlightInfo) {
        this.parsedHighlightInfo = parsedHighlightInfo;
    }

    /** The message shares something (a file, a link). */
    public boolean isSharedMsg() {
        return sharedMsg;
    }

    public void setSharedMsg(boolean sharedMsg) {
        this.sharedMsg = sharedMsg;
    }

    /** The note that goes with a shared item. */
    @Nullable
    public String getShareNote() {
        return shareNote;
    }

    public void setShareNote(@Nullable String shareNote) {
        this.shareNote = shareNote;
    }
}
