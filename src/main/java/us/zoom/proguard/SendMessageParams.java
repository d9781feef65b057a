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
}
