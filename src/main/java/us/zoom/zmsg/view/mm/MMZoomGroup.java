/*
 * Holds a snapshot of a group chat's display fields, which the core does not update afterwards.
 * initWithZoomGroup copies the group's own fields first. Only when the messenger exists does it
 * then turn the owner's and first admin's JIDs into screen names, and finally it asks the
 * notification manager whether the session is muted. Objects built with either constructor keep
 * every field they don't set at its default (null, false or 0).
 */
package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A group chat or channel as a list row shows it (group pickers, mention lists, recent groups): its name,
 * kind, icon, owner and description, read from the messenger when the row is made.
 */
public class MMZoomGroup {
    /**
     * The only field fixed at construction. The mute lookup in initWithZoomGroup keys on it, so it
     * must be set before that lookup runs.
     */
    @NonNull
    private final String groupId;
    @Nullable
    private String groupName;
    @Nullable
    private String description;
    @Nullable
    private String groupOwnerName;
    @Nullable
    private String adminScreenName;
    @Nullable
    private IMProtos.ChannelIconInfo channelIconInfo;
    private boolean isRoom;
    private boolean isPublic;
    private boolean isBroadcast;
    private boolean isZccChannel;
    private boolean isPMCGroup;
    private boolean isPMCRecurring;
    private boolean isE2E;
    private boolean isArchive;
    private boolean isGeneralSharedSpaceChannel;
    private boolean isMuted;
    /**
     * The group's total member count. It stays 0 for an object built from an id or a search
     * result.
     */
    private int memberCount;
    /** Bit 35 of a channel search result's option, for a channel made from the search result alone. */
    private boolean optionFlag;

    /**
     * Sets only the id. initWithZoomGroup fills the other fields afterwards; other callers get
     * null, false and 0 for them.
     */
    public MMZoomGroup(@NonNull String groupId) {
        this.groupId = groupId;
    }

    /** A channel from a search result that is not known locally: its name, its id and its option's bit 35. */
    public MMZoomGroup(@Nullable String groupName, @NonNull String groupId, boolean optionFlag) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.optionFlag = optionFlag;
    }

    @NonNull
    public static MMZoomGroup initWithZoomGroup(@NonNull ZoomGroup group, @NonNull MessengerInstance messengerInst) {
        // Builds through the id constructor, then assigns each field directly, since there are no
        // setters.
        MMZoomGroup item = new MMZoomGroup(group.getGroupID());
        item.groupName = group.getGroupName();
        item.description = group.getGroupDesc();
        item.isRoom = group.isRoom();
        item.isPublic = group.isPublicRoom();
        item.isBroadcast = group.isBroadcast();
        item.isZccChannel = group.isZccChannel();
        item.isPMCGroup = group.isPersistentMeetingGroup();
        item.isPMCRecurring = group.isPMCRecurringMeeting();
        item.isE2E = group.isForceE2EGroup();
        item.isArchive = group.isArchiveChannel();
        item.isGeneralSharedSpaceChannel = group.isSharedSpaceGeneralChannel();
        item.memberCount = group.getTotalMemberCount();
        item.channelIconInfo = group.getChannelIconInfo();
        // Owner and admin names need the messenger to resolve contacts. When it is null both names
        // stay null, while the fields copied from the group above are still set.
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger != null) {
            item.groupOwnerName = screenNameOf(messenger, group.getGroupOwner());
            List<String> admins = group.getGroupAdmins();
            // Resolves only the first admin in the list. A null or empty list leaves
            // adminScreenName null.
            if (admins != null && !admins.isEmpty()) {
                item.adminScreenName = screenNameOf(messenger, admins.get(0));
            }
        }
        // Reads the mute state after the names, through a separate singleton rather than the
        // messenger instance passed in.
        NotificationSettingMgr settings = ChatInputFactory.getInstance().getNotificationSettingMgr();
        // A missing notification manager counts as not muted, so isMuted is false rather than an
        // error.
        item.isMuted = settings != null && settings.isMutedSession(item.groupId);
        return item;
    }

    @Nullable
    private static String screenNameOf(@NonNull ZoomMessenger messenger, @Nullable String jid) {
        // When the messenger returns no buddy for the JID, the name is null rather than the JID
        // itself.
        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
        return buddy == null ? null : buddy.getScreenName();
    }

    @NonNull
    public String getGroupId() {
        return groupId;
    }

    @Nullable
    public String getGroupName() {
        return groupName;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    /** The owner's name; null when the owner is not a known contact. */
    @Nullable
    public String getGroupOwnerName() {
        return groupOwnerName;
    }

    /** The first admin's name. */
    @Nullable
    public String getAdminScreenName() {
        return adminScreenName;
    }

    @Nullable
    public IMProtos.ChannelIconInfo getChannelIconInfo() {
        return channelIconInfo;
    }

    public boolean isRoom() {
        return isRoom;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public boolean isZccChannel() {
        return isZccChannel;
    }

    /** The chat of a meeting. */
    public boolean isPMCGroup() {
        return isPMCGroup;
    }

    public boolean isPMCRecurring() {
        return isPMCRecurring;
    }

    public boolean isE2E() {
        return isE2E;
    }

    public boolean isArchive() {
        return isArchive;
    }

    public boolean isGeneralSharedSpaceChannel() {
        return isGeneralSharedSpaceChannel;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
