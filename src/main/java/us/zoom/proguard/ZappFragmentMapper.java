package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.zapp.chatapp.ZmChatAppFragment;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment;
import us.zoom.zapp.chatapp.videoapp.ZmChatVideoAppFragment;
import us.zoom.zapp.onzoom.ZmOnZoomFragment;
import us.zoom.zapp.phoneapp.sms.PhoneSmsSummaryFragment;
import us.zoom.zapp.sidecar.ZmSidecarFragment;

/**
 * The apps module of this process (the ZappModuleManager the mainboard initialized last) and which page (by class name)
 * opens for an apps (Zapp) message.
 */
public final class ZappFragmentMapper {

    @Nullable
    private static volatile ZappModuleManager sModuleManager;

    private ZappFragmentMapper() {
    }

    static void setModuleManager(@NonNull ZappModuleManager manager) {
        sModuleManager = manager;
    }

    static void clearModuleManager(@NonNull ZappModuleManager manager) {
        if (sModuleManager == manager) {
            sModuleManager = null;
        }
    }

    @Nullable
    public static ZappModuleManager getModuleManager() {
        return sModuleManager;
    }

    @Nullable
    public static ZappModule getCurrentModule() {
        ZappModuleManager manager = sModuleManager;
        return manager == null ? null : manager.getModule();
    }

    /** The process's module; callers check for the lobby (on-zoom) type themselves. */
    @Nullable
    public static ZappModule getZappModule() {
        return getCurrentModule();
    }

    @Nullable
    public static ZappModule getOnZoomModule() {
        return getCurrentModule();
    }

    @Nullable
    public static ZappModule getSidecarModule() {
        return getCurrentModule();
    }

    /** Full class name of the page a message opens; empty for the others. */
    @NonNull
    public static String getFragmentClass(@NonNull ZmZappMsgType msgType) {
        switch (msgType) {
            case OPEN_CHATAPP_CONTEXT:
                return ZmChatAppFragment.class.getName();
            case OPEN_CHATAPP_SMART_SUMMARY:
                return IMSmartSummaryBottomSheetFragment.class.getName();
            case OPEN_CHAT_VIDEO_APP:
                return ZmChatVideoAppFragment.class.getName();
            case OPEN_PHONE_APP_SMS_SUMMARY:
                return PhoneSmsSummaryFragment.class.getName();
            case OPEN_SIDECAR_CONTEXT:
                return ZmSidecarFragment.class.getName();
            case OPEN_LOBBY_CONTEXT:
                return ZmOnZoomFragment.class.getName();
            default:
                return "";
        }
    }

    /** The tag the page of a message is shown under (the page's class name); empty for messages without a page. */
    @NonNull
    public static String getFragmentTag(@NonNull ZmZappMsgType msgType) {
        return getFragmentClass(msgType);
    }
}
