package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * A chat message as the meeting chat pages show it, read once from the core's message: its id, type, time,
 * sender (id and name) and text; styled (rich) text keeps its styled content, an app card its one-line preview.
 */
public class ChatMessageData {
    @Nullable
    public String sessionId;
    @Nullable
    public String messageId;
    public int messageType;
    public long serverSideTime;
    /** When a scheduled message is to be sent (0: sent now). */
    public long scheduledTime;
    /** The send/decrypt state the core holds for the message. */
    public int messageState;
    public boolean isE2EMessage;
    public boolean isCmkMessage;
    /** The core reported the sending as failed. */
    public boolean sendFailed;
    /** The core's error for a message under the customer's key (0: none). */
    public int cmkErrorCode;
    /** Ranges of the body's links that the core shows as link previews. */
    @Nullable
    public List<WebLink> webLinks;
    public boolean isStarred;
    /** The row is shown in the starred-messages list. */
    public boolean inStarredList;
    /** The row follows a row of the same sender (no avatar of its own). */
    public boolean isContinuation;
    /** The row is the last of its sender's run. */
    public boolean isLastInGroup;
    public boolean isHighlighted;
    public boolean isSelected;
    /** The sender is an external user; known only once the sender's info is loaded. */
    public boolean isExternalUser;
    /** The message is a reply in a thread. */
    public boolean fromThread;
    /** The thread's reply count. */
    public long commentCount;
    /** An E2E message whose text is decrypted. */
    public boolean isDecrypted;
    /** How the list shows the row (1: a starred message with its bubble). */
    public int displayType;
    /** The row is shown in a message's detail page. */
    public boolean isDetailView;
    /** The row shows where it comes from (its header and reply count) in place of its meta line. */
    public boolean showOtherInfo;
    @Nullable
    public String senderJid;
    @Nullable
    public String senderName;
    @Nullable
    public CharSequence messageText;
    @Nullable
    public CharSequence styledContent;
    @Nullable
    public String previewText;
    public boolean isGroup;
    public boolean allowAddReaction;
    public boolean isComment;
    private boolean richText;
    private boolean template;
    private boolean appMessage;
    private boolean fromSelf;
    private boolean externalInfo;
    @NonNull
    private final Map<String, MessageExtension> extensions = new LinkedHashMap<>();
    @NonNull
    private final List<ZMsgProtos.EmojiCountInfo> emojiCounts = new ArrayList<>();

    /**
     * Reads message of sessionId; sender is the sender when the caller knows it (else the message's sender id is
     * used). Null without a session.
     */
    @Nullable
    public static ChatMessageData create(@NonNull ChatMessage message, @Nullable String sessionId, boolean isGroup,
            boolean allowAddReaction, @Nullable Context context, @Nullable ZoomBuddy sender, boolean isComment) {
        if (sessionId == null) {
            return null;
        }
        ChatMessageApi api = ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatMessageApi();
        ChatMessageData data = new ChatMessageData();
        data.sessionId = sessionId;
        data.messageId = message.getMessageID();
        data.messageType = message.getMessageType();
        data.serverSideTime = message.getServerSideTime();
        data.senderJid = sender != null ? sender.getJid() : message.getSenderID();
        data.senderName = message.getSenderName();
        data.messageText = message.getBody();
        data.isGroup = isGroup;
        data.allowAddReaction = allowAddReaction;
        data.isComment = isComment;
        data.messageState = message.getMessageState();
        data.isE2EMessage = api.isE2EMessage(message);
        data.cmkErrorCode = api.getMessageCmkErrorCode(message);
        data.sendFailed = api.isSendFailed(message);
        data.isDecrypted = !message.needE2EDecrypt();
        data.fromThread = message.isComment();
        data.commentCount = api.getTotalCommentsCount(message);
        ZoomBuddy myself = ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager().getMyself();
        data.fromSelf = myself != null && data.senderJid != null && data.senderJid.equals(myself.getJid());
        if (sender != null) {
            data.externalInfo = true;
            data.isExternalUser = sender.isExternalContact();
        }
        data.webLinks = findWebLinks(data.messageText, api.getLinkUnfurlings(message));
        data.richText = !api.isPureTextMessage(message);
        data.template = api.getBotMsgComponentType(message) != 0;
        data.appMessage = api.getAppPreviewCardCount(message) > 0;
        if (data.richText) {
            data.styledContent = data.messageText;
        }
        if (data.appMessage) {
            data.previewText = api.getPinStringForAppPreviewCardMsg(message);
        }
        byte[] emojiList = api.getEmojiList(message);
        if (emojiList != null && emojiList.length > 0) {
            try {
                data.emojiCounts.addAll(ZMsgProtos.EmojiCountInfoList.parseFrom(emojiList).getEmojiCountInfosList());
            } catch (InvalidProtocolBufferException ignored) {
            }
        }
        return data;
    }

    @Nullable
    private static List<WebLink> findWebLinks(@Nullable CharSequence body, @Nullable List<String> urls) {
        if (body == null || urls == null || urls.isEmpty()) {
            return null;
        }
        String text = body.toString();
        List<WebLink> links = new ArrayList<>();
        for (String url : urls) {
            int start = url == null ? -1 : text.indexOf(url);
            if (start >= 0) {
                links.add(new WebLink(start, start + url.length(), url));
            }
        }
        return links;
    }

    @Nullable
    public String getSenderName() {
        return senderName;
    }

    /** Sent by the user (known from the user's own id). */
    public boolean isFromSelf() {
        return fromSelf;
    }

    /** Only the user's own messages can be edited. */
    public boolean isEditable() {
        return fromSelf;
    }

    /** The sender's info (external or not) is loaded. */
    public boolean hasExternalInfo() {
        return externalInfo;
    }

    /** Another sender's external badge can be shown: the sender's info is loaded. */
    public boolean canShowExternalUser() {
        return !fromSelf && externalInfo;
    }

    /** Another sender whose info (external or not) is still to come. */
    public boolean isExternalUserPending() {
        return !fromSelf && !externalInfo;
    }

    /** The message shows a text of its own in place of its body: its styled text or its app card's preview. */
    public boolean hasDisplayText() {
        return getDisplayText() != null;
    }

    @Nullable
    public CharSequence getDisplayText() {
        return styledContent != null ? styledContent : previewText;
    }

    /** The text carries styles (not plain text). */
    public boolean isRichText() {
        return richText;
    }

    /** A bot's template message (built of components). */
    public boolean isTemplate() {
        return template;
    }

    /** A message with app cards. */
    public boolean isAppMessage() {
        return appMessage;
    }

    /** The message's reactions: each emoji with its count, in the order the core gives them. */
    @NonNull
    public List<ZMsgProtos.EmojiCountInfo> getEmojiCounts() {
        return emojiCounts;
    }

    /** What was added to the message beside its own data, by name. */
    @NonNull
    public Map<String, MessageExtension> getExtensions() {
        return extensions;
    }
}
