package us.zoom.module.api.chat;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;

/** What a chat app (a web app inside a chat) may do with the chat it runs in, for team and meeting chat alike. */
public interface ICommonChatService extends IZmService {

    @Nullable
    String getPreferredLanguage();

    void jumpToChatChannel(@Nullable String sessionId, @Nullable String threadId, @Nullable String chatSessionId,
            boolean notInPublicChannelTip, boolean fromMeeting);

    void jumpToContact(@Nullable String jid);

    void composeText(boolean isEdit, @Nullable byte[] messageContext);

    void appendCardToComposeV2(@Nullable byte[] appCard);

    @Nullable
    String getChatContext(@Nullable String sessionId, @Nullable String param, @Nullable String params);

    @Nullable
    String getChatMessage(@Nullable String chatSessionId, @Nullable String paramType);

    @Nullable
    String getChatMessageType(@Nullable String chatSessionId, @Nullable String paramType);

    void resize(int height, int width);

    void sinkSetConfirmationOnDiscard(boolean enable);
}
