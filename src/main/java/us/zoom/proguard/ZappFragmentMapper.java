package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.data.types.ZmZappMsgType;

/**
 * Which page class opens for an apps (Zapp) message (also the tag it is shown under), and the apps module of this
 * process (the ZappModuleManager the mainboard initialized last).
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

    /** Full class name of the page a message opens; empty for messages that open no page. */
    @NonNull
    public static String getFragmentClass(@NonNull ZmZappMsgType msgType) {
        switch (msgType) {
            case OPEN_CHATAPP_CONTEXT:
                return "us.zoom.zapp.chatapp.ZmChatAppFragment";
            case OPEN_CHATAPP_SMART_SUMMARY:
                return "us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment";
            case OPEN_CHAT_VIDEO_APP:
                return "us.zoom.zapp.chatapp.videoapp.ZmChatVideoAppFragment";
            case OPEN_LOBBY_CONTEXT:
            case OPEN_NEW_LOBBY_WITH_DIFF_CONTEXT:
            case OPEN_MINIMIZE_LOBBY_CONTEXT:
                return "us.zoom.zapp.onzoom.OnZoomFragment";
            case OPEN_EVENTS_ENTRANCE:
                return "us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment";
            case OPEN_PHONE_APP_SMS_SUMMARY:
                return "us.zoom.zapp.phoneapp.sms.PhoneSmsSummaryFragment";
            case OPEN_SIDECAR_CONTEXT:
                return "us.zoom.zapp.sidecar.ZmSidecarFragment";
            default:
                return "";
        }
    }

    @NonNull
    public static String getMainZappFragmentClass(@NonNull ZmZappMsgType msgType) {
        return getFragmentClass(msgType);
    }

    /** Pages are shown under their class name. */
    @NonNull
    public static String getFragmentTag(@NonNull ZmZappMsgType msgType) {
        return getFragmentClass(msgType);
    }

    @NonNull
    public static String getTag(@NonNull ZmZappMsgType msgType) {
        return getFragmentClass(msgType);
    }
}
