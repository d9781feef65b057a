package us.zoom.zimmsg.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.proguard.CommonChatServiceBase;
import us.zoom.proguard.MeetingChatMessage;
import us.zoom.proguard.MessageSendCallback;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ShareDocsCallback;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.chats.ShareDocsFileFragment;
import us.zoom.zimmsg.chats.ShareTextFragment;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The team chat module's routed service: the team chat messenger and whether it ever connected, sharing
 * text and Docs files to its chats, and the chat app requests of CommonChatServiceBase.
 */
@ZmRoute(name = "IIMChatService", path = "/zmsg/IIMChatService", group = "videobox")
public class ZmIMChatServiceImpl extends CommonChatServiceBase implements IIMChatService {

    private volatile boolean everConnected;

    public ZmIMChatServiceImpl() {
        super("ZmIMChatServiceImpl", "MODULE_IM_CHAT");
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(new IZoomMessengerUIListener() {
            @Override
            public void onConnectReturn(int errorCode, MessengerInstance messengerInstance) {
                if (errorCode == 0) {
                    everConnected = true;
                }
            }
        });
    }

    @Nullable
    @Override
    public Object getZoomMessenger() {
        return ZoomMessengerHolder.getInstance().getZoomMessenger();
    }

    @Override
    public boolean hasZoomMessenger() {
        return getZoomMessenger() != null;
    }

    /** True once a connect returned success while this service was there, or while the connection is good now. */
    @Override
    public boolean hasEverConnected() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return everConnected || (messenger != null && messenger.isConnectionGood());
    }

    @Override
    public void shareText(@NonNull Fragment fragment, @NonNull String text, boolean removePrefix) {
        ShareTextFragment.share(fragment, text, removePrefix);
    }

    /** The picker is told the file's type (its name's extension); a Docs file's size is not known here (0). */
    @Override
    public void shareDocsFile(@NonNull Fragment fragment, @NonNull String fileId, @NonNull String fileName,
            @NonNull ShareDocsCallback callback) {
        int dot = fileName.lastIndexOf('.');
        String fileType = dot >= 0 ? fileName.substring(dot + 1) : "";
        ShareDocsFileFragment.share(fragment, fileType, 0, callback);
    }

    /** Sends the text to the meeting's chat channel; it failed when there is no messenger or channel, or no message id. */
    @Override
    public void sendMessage(@NonNull MeetingChatMessage message, @NonNull MessageSendCallback callback) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        String channelId = message.getChannelId();
        if (messenger == null || StringUtils.isEmpty(channelId)) {
            callback.onFailed();
            return;
        }
        String messageId = messenger.sendText(null, channelId, message.getText(), false, null, null, false, null);
        if (StringUtils.isEmpty(messageId)) {
            callback.onFailed();
        } else {
            callback.onSuccess();
        }
    }
}
