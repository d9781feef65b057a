package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * "Alert me when this contact becomes available": adds and drops the messenger's availability alerts
 * and hands the messenger's answers (Indicate_Add/RemoveAvailableAlert) to the routed app bridge, which
 * tells the web app that asked.
 */
public class AvailableAlertManager {
    @Nullable
    private static AvailableAlertManager instance;

    private final MessengerUIObserver answers = new MessengerUIObserver() {
        @Override
        public void Indicate_AddAvailableAlert(@Nullable String jid, boolean success) {
            IGenericAppBridgeActionService bridge = ServiceLocator2.getInstance().getService(IGenericAppBridgeActionService.class);
            if (bridge != null) {
                bridge.notifyAddAvailableAlert(jid, success);
            }
        }

        @Override
        public void Indicate_RemoveAvailableAlert(@NonNull String jid, boolean success) {
            IGenericAppBridgeActionService bridge = ServiceLocator2.getInstance().getService(IGenericAppBridgeActionService.class);
            if (bridge != null) {
                bridge.notifyRemoveAvailableAlert(jid, success);
            }
        }
    };

    private AvailableAlertManager() {
        ZmMessengerUISink.INSTANCE.observe(answers);
    }

    @NonNull
    public static synchronized AvailableAlertManager getInstance() {
        if (instance == null) {
            instance = new AvailableAlertManager();
        }
        return instance;
    }

    /**
     * Whether adding an alert for the buddy asks the user first: the buddy is available right now, so
     * the alert would only fire the next time it becomes available.
     */
    public boolean isAlertable(@NonNull MessengerInstance messengerInst, @Nullable String jid) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null || jid == null) {
            return false;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
        return buddy != null && buddy.isAvailable();
    }

    /** Asks the messenger for the alert; its answer comes as Indicate_AddAvailableAlert. */
    public boolean addAlertBuddy(@Nullable String jid) {
        return ZoomMessengerHolder.getInstance().getZoomMessenger() != null && jid != null
                && ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi().addAvailableAlertBuddy(jid);
    }

    /** Asks the messenger to drop the alert; its answer comes as Indicate_RemoveAvailableAlert. */
    public boolean removeAlertBuddy(@Nullable String jid) {
        return ZoomMessengerHolder.getInstance().getZoomMessenger() != null && jid != null
                && ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi().removeAvailableAlertBuddy(jid);
    }
}
