package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Whether a chat message's content is kept from view on a page that previews it (the share page):
 * a message from someone the user blocked is not shown.
 */
public class MessageChecker {

    /** True when the message of the session is not to be shown. */
    public boolean check(@NonNull String sessionId, @NonNull ChatMessage message, @NonNull MessengerInstance inst) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        String sender = message.getSenderID();
        return messenger != null && !StringUtils.isEmpty(sender) && messenger.blockUserIsBlocked(sender);
    }
}
