package us.zoom.zmsg.ptapp.jnibean;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.ChatSession;
import us.zoom.proguard.GroupChatQuery;
import us.zoom.proguard.PersistentMeetingInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A group chat or channel as the native core holds it, named by its group id. Every property is read
 * through the group JNI facade, so it always shows the core's current state.
 */
public class ZoomGroup {
    @NonNull
    private final String groupId;

    public ZoomGroup(@NonNull String groupId) {
        this.groupId = groupId;
    }

    @NonNull
    private static GroupChatQuery query() {
        return ZmMessageSDKMgr.INSTANCE.getChatDataSource().getGroupChatQuery();
    }

    /** Whether the user may mention everyone in the group (its at-all option and the user's role). */
    public boolean isAtAllEnabledInSession() {
        return ChatSession.isAtAllEnabled(getGroupID());
    }

    @NonNull
    public String getGroupID() {
        return groupId;
    }

    @Nullable
    public String getGroupName() {
        return query().getGroupName(groupId);
    }

    /**
     * The name shown for the group: its name, or for an unnamed group chat the other members' names joined by
     * the list comma.
     */
    @NonNull
    public String getGroupDisplayName(@Nullable Context context) {
        String name = getGroupName();
        if (!StringUtils.isEmpty(name) || context == null) {
            return StringUtils.safeString(name);
        }
        ZoomBuddy myself = ZoomMessenger.getInstance().getMyself();
        String myJid = myself == null ? null : myself.getJid();
        String comma = context.getString(R.string.zm_mm_group_names_list_comma);
        StringBuilder names = new StringBuilder();
        int count = getBuddyCount();
        for (int i = 0; i < count; i++) {
            ZoomBuddy buddy = getBuddyAt(i);
            if (buddy == null || StringUtils.isSameString(buddy.getJid(), myJid)) {
                continue;
            }
            if (names.length() > 0) {
                names.append(comma);
            }
            names.append(BuddyNameUtils.getDisplayName(buddy));
        }
        return names.toString();
    }

    /** A channel (a room), as opposed to a plain group chat. */
    public boolean isRoom() {
        return query().isRoom(groupId);
    }

    /** A private channel (joined by invitation only). */
    public boolean isPrivateRoom() {
        return query().isPrivateRoom(groupId);
    }

    /** The group's kind as bit flags of the core. */
    public long getMucType() {
        return query().getMucType(groupId);
    }

    /** A channel anyone in the account can find and join. */
    public boolean isPublicRoom() {
        return query().isPublicRoom(groupId);
    }

    /** An archived channel: it can be read, not written to. */
    public boolean isArchiveChannel() {
        return query().isArchiveChannel(groupId);
    }

    /** A channel of a shared space. */
    public boolean isSharedSpaceChannel() {
        return query().isSharedSpaceChannel(groupId);
    }

    /** An announcement channel: only announcers post. */
    public boolean isBroadcast() {
        return query().isBroadcast(groupId);
    }

    /** A contact-center channel. */
    public boolean isZccChannel() {
        return query().isZccChannel(groupId);
    }

    /** The chat of a meeting (persistent meeting chat). */
    public boolean isPersistentMeetingGroup() {
        return query().isPersistentMeetingGroup(groupId);
    }

    /**
     * The meeting a persistent meeting chat belongs to, from the group's own info when fromGroupInfo is
     * set; null for other groups or when the data is bad.
     */
    @Nullable
    public PersistentMeetingInfo getPersistentMeetingInfo(boolean fromGroupInfo) {
        byte[] data = query().getPersistentMeetingInfo(groupId, fromGroupInfo);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            IMProtos.PersistentMeetingInfo info = IMProtos.PersistentMeetingInfo.parseFrom(data);
            return new PersistentMeetingInfo(info.getMeetingNumber(),
                    info.hasMeetingType() ? info.getMeetingType() : null, info.getTopic());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** A channel bridged to another chat app by Mio. */
    public boolean isUniversalChannelByMio() {
        return query().isUniversalChannelByMio(groupId);
    }

    /** The chat of a recurring meeting. */
    public boolean isPMCRecurringMeeting() {
        return query().isPMCRecurringMeeting(groupId);
    }

    /** A group whose messages are always end-to-end encrypted. */
    /** The group's members who are online with end-to-end encryption (the core's answer). */
    @Nullable
    public List<String> getE2EOnLineMembers() {
        return query().getE2EOnLineMembers(groupId);
    }

    public boolean isForceE2EGroup() {
        return query().isForceE2EGroup(groupId);
    }

    /** The general channel of a shared space. */
    public boolean isSharedSpaceGeneralChannel() {
        return query().isSharedSpaceGeneralChannel(groupId);
    }

    public int getTotalMemberCount() {
        return query().getTotalMemberCount(groupId);
    }

    /** Whether the user is a member of the group (the core's default option, 0). */
    public boolean amIInGroup() {
        return query().amIInGroup(groupId, 0);
    }

    /** The members the core has loaded for the group. */
    public int getBuddyCount() {
        return query().getBuddyCount(groupId);
    }

    /** The loaded member at this index; null when there is none. */
    @Nullable
    public ZoomBuddy getBuddyAt(int index) {
        long handle = index < 0 ? 0 : query().getBuddyAt(groupId, index);
        return handle == 0 ? null : new ZoomBuddy(handle);
    }

    /** A channel too large for its whole member list to be loaded; its members are searched instead. */
    public boolean isLargeChannel() {
        return query().isLargeChannel(groupId);
    }

    /** The information classification of the group (its label); empty for none. */
    @Nullable
    public String getGroupClassificationID() {
        return query().getGroupClassificationID(groupId);
    }

    /** Workflows may not run in the group. */
    public boolean isWorkFlowBlock() {
        return query().isWorkFlowBlock(groupId);
    }

    /** Only the group's admins may add members. */
    public boolean isOnlyAdminCanAddMembers() {
        return query().isOnlyAdminCanAddMembers(groupId);
    }

    /** External users with the invite link join without the owner's approval. */
    public boolean isExternalJoinWithoutApproval() {
        return query().isExternalJoinWithoutApproval(groupId);
    }

    /** The group's messages are audited (archived for the account). */
    public boolean isAudited() {
        return query().isAudited(groupId);
    }

    /** The channel has members from outside the user's organization. */
    public boolean hasExternalUserInChannel() {
        return query().hasExternalUserInChannel(groupId);
    }

    /** A sub-chat of a meeting's chat (one of its breakout or side chats). */
    public boolean isSubCmc() {
        return query().isSubCmc(groupId);
    }

    /** The shared space the channel belongs to (empty for none). */
    @Nullable
    public String getSharedSpaceID() {
        return query().getSharedSpaceID(groupId);
    }

    /** The name of the shared space the channel belongs to (empty for none). */
    @Nullable
    public String getSharedSpaceName() {
        return query().getSharedSpaceName(groupId);
    }

    /** Whether the user may mention everyone ("@ all") in this sub-chat of a meeting's chat. */
    public boolean canIUseAtAllInSubCmc() {
        return query().canIUseAtAllInSubCmc(groupId);
    }

    /** The jids of the group's members that match filter, at most maxCount of them. */
    @Nullable
    public List<String> getGroupMembersByFilter(@NonNull String filter, int maxCount) {
        return query().getGroupMembersByFilter(groupId, filter, maxCount);
    }

    /** A shared space's channel that anyone in the space can join. */
    public boolean isSharedSpaceOpenChannel() {
        return query().isSharedSpaceOpenChannel(groupId);
    }

    /** The group's settings (who may post, add members, ...); null when the core has none or the data is bad. */
    @Nullable
    public IMProtos.zGroupProperty getGroupProperty() {
        byte[] data = query().getGroupProperty(groupId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.zGroupProperty.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Asks the core again for the owner's and admins' contact cards (they are who can add members). */
    public void refreshAdminVcard() {
        List<String> jids = new java.util.ArrayList<>();
        String owner = getGroupOwner();
        if (owner != null && !owner.isEmpty()) {
            jids.add(owner);
        }
        List<String> admins = getGroupAdmins();
        if (admins != null) {
            jids.addAll(admins);
        }
        if (!jids.isEmpty()) {
            ZoomMessenger.getInstance().refreshBuddyVCards(jids, true);
        }
    }

    /** The owner's JID. */
    @Nullable
    public String getGroupOwner() {
        return query().getGroupOwner(groupId);
    }

    /** The admins' JIDs. */
    @Nullable
    public List<String> getGroupAdmins() {
        return query().getGroupAdmins(groupId);
    }

    @Nullable
    public String getGroupDesc() {
        return query().getGroupDesc(groupId);
    }

    /** The channel's own icon (an emoji id for type 0); null when it has none or the data is bad. */
    @Nullable
    public IMProtos.ChannelIconInfo getChannelIconInfo() {
        byte[] data = query().getChannelIconInfo(groupId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.ChannelIconInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean isJidInGroup(@Nullable String jid) {
        return jid != null && query().isJidInGroup(groupId, jid);
    }

    public boolean amIGroupOwner() {
        return query().amIGroupOwner(groupId);
    }

    public boolean amIGroupAdmin() {
        return query().amIGroupAdmin(groupId);
    }

    public boolean amIGroupSubAdmin() {
        return query().amIGroupSubAdmin(groupId);
    }

    /** Whether the signed-in user manages the group (its owner or an admin): may delete it and change its settings. */
    public boolean isGroupOperatorable() {
        return amIGroupOwner() || amIGroupAdmin();
    }

    /** The sub-admins' JIDs. */
    @Nullable
    public List<String> getGroupSubAdmins() {
        return query().getGroupSubAdmins(groupId);
    }

    public boolean isSyncedSharedSpaceChannel() {
        return query().isSyncedSharedSpaceChannel(groupId);
    }

    public boolean isSpotChannel() {
        return query().isSpotChannel(groupId);
    }
}
