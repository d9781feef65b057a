package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.GroupChatQuery;
import us.zoom.proguard.PersistentMeetingInfo;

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

    @NonNull
    public String getGroupID() {
        return groupId;
    }

    @Nullable
    public String getGroupName() {
        return query().getGroupName(groupId);
    }

    /** A channel (a room), as opposed to a plain group chat. */
    public boolean isRoom() {
        return query().isRoom(groupId);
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
