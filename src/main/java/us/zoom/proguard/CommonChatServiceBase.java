package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.chat.ICommonChatService;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Base of the team chat and meeting chat module services: the module (one per process) and what a chat
 * app may ask of the chat it runs in. Opening a channel or a contact's chat goes to the team chat
 * (ChatNavigator). The compose box a chat app writes into belongs to the chat page, which is not in the
 * app, so compose and panel requests are logged only.
 */
public abstract class CommonChatServiceBase implements ICommonChatService {

    @NonNull
    private final String tag;
    @NonNull
    private final String moduleName;
    @Nullable
    private ZmModule module;

    protected CommonChatServiceBase(@NonNull String tag, @NonNull String moduleName) {
        this.tag = tag;
        this.moduleName = moduleName;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Nullable
    @Override
    public synchronized ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        if (module == null) {
            module = new MainboardModuleBase(moduleName, mainboardType);
        }
        return module;
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
    }

    @Nullable
    @Override
    public String getPreferredLanguage() {
        return LanguageHelper.get2LetterIdByLanguageId(LanguageHelper.getCurrentLanguageId());
    }

    @Override
    public void jumpToChatChannel(@Nullable String sessionId, @Nullable String threadId, @Nullable String chatSessionId,
            boolean notInPublicChannelTip, boolean fromMeeting) {
        ChatNavigator.openSession(sessionId);
    }

    @Override
    public void jumpToContact(@Nullable String jid) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger != null) {
            ChatNavigator.openChat(null, null, messenger.getBuddyWithJID(jid), false);
        }
    }

    @Override
    public void composeText(boolean isEdit, @Nullable byte[] messageContext) {
        Logger2.info(tag, "composeText: no chat compose box to write into");
    }

    @Override
    public void appendCardToComposeV2(@Nullable byte[] appCard) {
        Logger2.info(tag, "appendCardToComposeV2: no chat compose box to write into");
    }

    @Nullable
    @Override
    public String getChatContext(@Nullable String sessionId, @Nullable String param, @Nullable String params) {
        return null;
    }

    @Nullable
    @Override
    public String getChatMessage(@Nullable String chatSessionId, @Nullable String paramType) {
        return null;
    }

    @Nullable
    @Override
    public String getChatMessageType(@Nullable String chatSessionId, @Nullable String paramType) {
        return null;
    }

    @Override
    public void resize(int height, int width) {
        Logger2.info(tag, "resize: no chat app panel");
    }

    @Override
    public void sinkSetConfirmationOnDiscard(boolean enable) {
        Logger2.info(tag, "sinkSetConfirmationOnDiscard: no chat app panel");
    }
}
