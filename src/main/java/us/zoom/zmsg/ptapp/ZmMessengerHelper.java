package us.zoom.zmsg.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Questions about the user's standing in a group, answered from the messenger. */
public final class ZmMessengerHelper {
    private ZmMessengerHelper() {
    }

    /** Whether the user owns the channel or is one of its sub-admins. */
    public static boolean isChannelOwnerOrSubAdmin(@NonNull ZoomMessenger messenger, @Nullable String groupId) {
        ZoomGroup group = messenger.getGroupById(groupId);
        return group != null && (group.amIGroupOwner() || group.amIGroupSubAdmin());
    }

    /** Whether the user owns the group. */
    public static boolean isGroupOwner(@NonNull ZoomMessenger messenger, @Nullable String groupId) {
        ZoomGroup group = messenger.getGroupById(groupId);
        return group != null && group.amIGroupOwner();
    }

    /** Whether the user owns the channel, is one of its admins or one of its sub-admins. */
    public static boolean isChannelOwnerOrAdminOrSubAdmin(@NonNull ZoomMessenger messenger, @Nullable String groupId) {
        ZoomGroup group = messenger.getGroupById(groupId);
        return group != null && (group.amIGroupOwner() || group.amIGroupAdmin() || group.amIGroupSubAdmin());
    }

    /** Whether the group's owner is the user or a contact of the user's own account. */
    public static boolean amISameAccountWithGroupOwner(@NonNull ZoomMessenger messenger, @Nullable String groupId) {
        ZoomGroup group = messenger.getGroupById(groupId);
        String owner = group == null ? null : group.getGroupOwner();
        if (owner == null || owner.isEmpty()) {
            return false;
        }
        ZoomBuddy myself = messenger.getMyself();
        if (myself != null && owner.equals(myself.getJid())) {
            return true;
        }
        ZoomBuddy ownerBuddy = messenger.getBuddyWithJID(owner);
        return ownerBuddy != null && ownerBuddy.isReallySameAccountContact();
    }
}
