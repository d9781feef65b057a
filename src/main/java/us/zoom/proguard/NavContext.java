package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/**
 * What a chat screen of one product line (team chat, meeting chat) reaches through: the factory of
 * its shared views and the messenger's notification settings.
 */
public abstract class NavContext {

    @NonNull
    public abstract ChatViewFactory getChatViewFactory();

    /** The messenger's notification settings (the native core's), or null while the core has none. */
    @Nullable
    public NotificationSettingMgr getNotificationSettingMgr() {
        long handle = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getFoundationService().getNotificationSettingMgr();
        return handle == 0 ? null : new NotificationSettingMgr(handle);
    }
}
