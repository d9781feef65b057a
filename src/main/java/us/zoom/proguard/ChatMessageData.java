package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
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
    public long messageTime;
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
    @NonNull
    private final Map<String, MessageExtension> extensions = new LinkedHashMap<>();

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
        data.messageTime = message.getServerSideTime();
        data.senderJid = sender != null ? sender.getJid() : message.getSenderID();
        data.senderName = message.getSenderName();
        data.messageText = message.getBody();
        data.isGroup = isGroup;
        data.allowAddReaction = allowAddReaction;
        data.isComment = isComment;
        data.richText = !api.isPureTextMessage(message);
        data.template = api.getBotMsgComponentType(message) != 0;
        data.appMessage = api.getAppPreviewCardCount(message) > 0;
        if (data.richText) {
            data.styledContent = data.messageText;
        }
        if (data.appMessage) {
            data.previewText = api.getPinStringForAppPreviewCardMsg(message);
        }
        return data;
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

    /** What was added to the message beside its own data, by name. */
    @NonNull
    public Map<String, MessageExtension> getExtensions() {
        return extensions;
    }
}
