package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The contact menus' star-messages row: stars the messages of the contact's chat, or takes the star off. */
public final class DraftLengthLimits {
    private DraftLengthLimits() {
    }

    public static void toggleStarMessages(@NonNull MessengerInstance messengerInst, @Nullable ZMActivity activity,
            @NonNull ZmBuddyMetaInfo buddy) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        String jid = buddy.getJid();
        if (messenger == null || jid == null) {
            return;
        }
        messenger.setStarMessageSession(jid, !messenger.isStarMessageSession(jid));
    }
}
