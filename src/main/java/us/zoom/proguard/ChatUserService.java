package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.model.ZmBuddyExtendInfo;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The signed-in user as the chat knows them. */
public class ChatUserService {

    /** The user's own phone number on their contact card; null when the chat has none. */
    @Nullable
    public String getMyPhoneNumber() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return myself == null ? null : ZmBuddyExtendInfo.fromZoomBuddy(myself).getBuddyPhoneNumber();
    }

    /** The user's own name as the chat shows it; defaultName when the chat has none. */
    @Nullable
    public String getMyDisplayName(@Nullable String defaultName) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        String name = myself == null ? null : myself.getScreenName();
        return name == null || name.isEmpty() ? defaultName : name;
    }
}
