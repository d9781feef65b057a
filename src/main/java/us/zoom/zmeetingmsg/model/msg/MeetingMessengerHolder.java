package us.zoom.zmeetingmsg.model.msg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.TabNameManager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The meeting chat's messenger. It is there while a meeting screen runs: the main meeting activity
 * initializes it when it starts and un-initializes it when it goes away.
 */
public class MeetingMessengerHolder extends MessengerInstance {
    private static final MeetingMessengerHolder INSTANCE = new MeetingMessengerHolder();

    private volatile boolean initialized;

    private MeetingMessengerHolder() {
    }

    @NonNull
    public static MeetingMessengerHolder getInstance() {
        return INSTANCE;
    }

    /** The meeting chat's messenger instance (the meeting-side pages hand it to the shared chat code). */
    @NonNull
    public static MessengerInstance getMessenger() {
        return INSTANCE;
    }

    /** The meeting's chat button (tab "btn_chat") opens the meeting chat page while the meeting screen runs. */
    public void initialize() {
        initialized = true;
        TabNameManager.INSTANCE.register("btn_chat", (activity, fromToolbar) -> {
            ConfMeetingUtil.showChat(activity);
            return Unit.INSTANCE;
        });
    }

    public void unInitialize() {
        initialized = false;
        TabNameManager.INSTANCE.unregister("btn_chat");
    }

    /** The meeting's chat is the messenger's (the core's new meeting chat), which may hold subgroups. */
    @Override
    public boolean isSubchatSupported() {
        return getZoomMessenger() != null && !FlagProvider.INSTANCE.isChatDisabled()
                && ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingChatUniversalUI()
                .isNewMeetingChat(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }

    /** The messenger while a meeting runs and the message SDK is up; null otherwise. */
    @Nullable
    @Override
    public ZoomMessenger getZoomMessenger() {
        return initialized && ZmMessageSDKMgr.INSTANCE.isInitialized() ? ZoomMessenger.getInstance() : null;
    }
}
