package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * The mention groups of the messenger in the native core (ZoomMessenger getMentionGroupMgr() gives its
 * handle): named groups of channel members that one @mention reaches, their members, and joining or
 * leaving them. Changes come back through MentionGroupMgrUI.
 */
public class MentionGroupMgr {
    private static final String TAG = "MentionGroupMgr";

    private final long mNativeHandle;

    public MentionGroupMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /** Whether this id (a mention's target) names a mention group. */
    public boolean isMentionGroup(@Nullable String id) {
        return mNativeHandle != 0 && id != null && isMentionGroupImpl(mNativeHandle, id);
    }

    @Nullable
    public IMProtos.MentionGroupInfo getMentionGroupInfo(@Nullable String groupId) {
        if (mNativeHandle == 0 || groupId == null) {
            return null;
        }
        return parse(getMentionGroupInfoImpl(mNativeHandle, groupId));
    }

    /** The JIDs of the group's members; empty when there are none or the group is unknown. */
    @NonNull
    public List<String> getMentionGroupMembers(@Nullable String groupId) {
        if (mNativeHandle == 0 || groupId == null) {
            return Collections.emptyList();
        }
        List<String> members = getMentionGroupMembersImpl(mNativeHandle, groupId);
        return members == null ? Collections.emptyList() : members;
    }

    public int getMaxMembersPerGroup() {
        return mNativeHandle == 0 ? 0 : getMaxMembersPerGroupImpl(mNativeHandle);
    }

    /** The mention groups of a channel; null when the core has no answer. */
    @Nullable
    public List<IMProtos.MentionGroupInfo> getMentionGroupsForChannel(@Nullable String sessionId) {
        if (mNativeHandle == 0 || sessionId == null) {
            return null;
        }
        return parseAll(getMentionGroupsForChannelImpl(mNativeHandle, sessionId));
    }

    /** The mention groups of a channel that this member belongs to; null when the core has no answer. */
    @Nullable
    public List<IMProtos.MentionGroupInfo> getMentionGroupsForUser(@Nullable String sessionId, @Nullable String jid) {
        if (mNativeHandle == 0 || sessionId == null || jid == null) {
            return null;
        }
        return parseAll(getMentionGroupsForUserImpl(mNativeHandle, sessionId, jid));
    }

    public boolean addMentionGroupMember(@Nullable String groupId, @Nullable String sessionId, @Nullable String jid) {
        return mNativeHandle != 0 && groupId != null && sessionId != null && jid != null
                && addMentionGroupMemberImpl(mNativeHandle, groupId, sessionId, jid);
    }

    public boolean deleteMentionGroupMember(@Nullable String groupId, @Nullable String jid) {
        return mNativeHandle != 0 && groupId != null && jid != null
                && deleteMentionGroupMemberImpl(mNativeHandle, groupId, jid);
    }

    @Nullable
    private static IMProtos.MentionGroupInfo parse(@Nullable byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.MentionGroupInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "bad mention group info");
            return null;
        }
    }

    @Nullable
    private static List<IMProtos.MentionGroupInfo> parseAll(@Nullable byte[][] data) {
        if (data == null) {
            return null;
        }
        List<IMProtos.MentionGroupInfo> infos = new ArrayList<>(data.length);
        for (byte[] item : data) {
            IMProtos.MentionGroupInfo info = parse(item);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    private native boolean isMentionGroupImpl(long handle, String id);

    private native byte[] getMentionGroupInfoImpl(long handle, String groupId);

    private native List<String> getMentionGroupMembersImpl(long handle, String groupId);

    private native int getMaxMembersPerGroupImpl(long handle);

    private native byte[][] getMentionGroupsForChannelImpl(long handle, String sessionId);

    private native byte[][] getMentionGroupsForUserImpl(long handle, String sessionId, String jid);

    private native boolean addMentionGroupMemberImpl(long handle, String groupId, String sessionId, String jid);

    private native boolean deleteMentionGroupMemberImpl(long handle, String groupId, String jid);
}
