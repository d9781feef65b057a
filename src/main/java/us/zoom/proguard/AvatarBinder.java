/*
 * Binds a chat message's sender to an AvatarView by looking up the sender's JID in the team-chat
 * messenger for a stored picture path, then handing the name and that path to the view.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Shows a message's sender in a message row's avatar: the sender's stored picture, else the initials of its name. */
public final class AvatarBinder {

    private AvatarBinder() {
    }

    public static void bind(@Nullable ChatMessageData message, @Nullable AvatarView avatarView) {
        // If either is null, the view is left as it was.
        if (message == null || avatarView == null) {
            return;
        }
        // Stays null when there is no messenger, the message has no sender JID or the buddy is
        // unknown, so the view gets the name alone.
        String path = null;
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger != null && message.senderJid != null) {
            ZoomBuddy sender = messenger.getBuddyWithJID(message.senderJid);
            if (sender != null) {
                path = sender.getLocalPicturePath();
            }
        }
        AvatarView.AvatarParams params = new AvatarView.AvatarParams(0, true);
        params.setNameAndPath(message.senderName, path);
        avatarView.show(params);
    }
}
