package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Starring the messages of a contact's chat as a whole (the contact menus' star-messages row). */
public final class StarHelper {
    private static final StarHelper INSTANCE = new StarHelper();

    private StarHelper() {
    }

    @NonNull
    public static StarHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the chat with the contact can have its messages starred (the core's answer; false without a messenger). */
    public boolean canStarMessages(@NonNull MessengerInstance messengerInst, @Nullable String jid) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        return messenger != null && jid != null && messenger.canStarMessageSession(jid);
    }

    /** The row's label: unstar when the contact's chat is starred, else star. */
    @NonNull
    public String getStarMessagesLabel(@NonNull ZmBuddyMetaInfo buddy) {
        ZoomMessenger messenger = ZoomMessenger.getInstance();
        boolean starred = messenger != null && buddy.getJid() != null && messenger.isStarMessageSession(buddy.getJid());
        return AppContextHolder.getString(starred ? R.string.zm_msg_unstar_messages : R.string.zm_msg_star_messages);
    }
}
