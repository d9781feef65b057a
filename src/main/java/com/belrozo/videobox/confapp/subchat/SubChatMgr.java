package com.belrozo.videobox.confapp.subchat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * The meeting chat's subgroups (sub chats) as the native core keeps them: a group's info, renaming a group,
 * removing members from it, and whether participants may hold sub chats.
 */
public class SubChatMgr {
    private static final String TAG = "SubChatMgr";
    private static final SubChatMgr INSTANCE = new SubChatMgr();

    private SubChatMgr() {
    }

    @NonNull
    public static SubChatMgr getInstance() {
        return INSTANCE;
    }

    /** The subgroup with this id; null when the core has none. */
    @Nullable
    public ConfAppProtos.CmmSubChatGroupInfo getSubChatGroupById(@Nullable String groupId) {
        byte[] data = getSubChatGroupByIdImpl(groupId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.CmmSubChatGroupInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getSubChatGroupById: bad group info");
            return null;
        }
    }

    public boolean modifySubChatGroupName(@Nullable String groupId, @NonNull String newName) {
        return modifySubChatGroupNameImpl(groupId, newName);
    }

    /** Removes the members with these join indexes from the subgroup. */
    public boolean deleteSubChatGroupMembers(@Nullable String groupId, @NonNull List<Long> joinIndexes) {
        long[] indexes = new long[joinIndexes.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = joinIndexes.get(i);
        }
        return deleteSubChatGroupMembersImpl(groupId, indexes);
    }

    /** The host lets participants hold sub chats. */
    public boolean allowParticipantSubChat() {
        return allowParticipantSubChatImpl();
    }

    private native byte[] getSubChatGroupByIdImpl(String groupId);

    private native boolean modifySubChatGroupNameImpl(String groupId, String newName);

    private native boolean deleteSubChatGroupMembersImpl(String groupId, long[] joinIndexes);

    private native boolean allowParticipantSubChatImpl();
}
