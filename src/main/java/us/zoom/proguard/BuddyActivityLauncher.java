package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.AddrBookItemDetailsActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** Opens a team chat contact's profile page over the activity. */
public final class BuddyActivityLauncher {
    private BuddyActivityLauncher() {
    }

    /** The profile of buddy (sessionId: the chat it is opened from, if any; isFromOneToOneChat as the page takes it). */
    public static void launch(@NonNull ZMActivity activity, @NonNull ZoomBuddy buddy, @Nullable String sessionId,
            boolean isFromOneToOneChat) {
        ZmBuddyMetaInfo contact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
        AddrBookItemDetailsActivity.show(activity, contact, isFromOneToOneChat, 0, sessionId);
    }
}
