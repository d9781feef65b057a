package com.belrozo.videobox.confapp.subchat;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

/**
 * What the meeting's sub chats (subgroup chats) tell the screens: groups created or removed, sub chat turned on
 * or off, participants allowed to hold them or not, and the user leaving a group.
 */
public interface IZmSubchatUIListener {
    void OnSubChatGroupCreated(@Nullable ConfAppProtos.SubChatGroupList groupList);

    void OnSubChatGroupRemoved(@Nullable List<String> groupIdList);

    void onSubChatEnableStatusChanged(boolean enable);

    void onAllowSubChatStatusChanged(boolean allow);

    void onMyselfLeaveSubChatGroup(@Nullable String sessionId, long groupId);
}
