package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;

import java.util.List;

/** A sub chat listener that ignores every event; a screen overrides the ones it acts on. */
public class SimpleSubChatGroupUIListener implements IZmSubchatUIListener {
    @Override
    public void OnSubChatGroupCreated(@Nullable ConfAppProtos.SubChatGroupList groupList) {
    }

    @Override
    public void OnSubChatGroupRemoved(@Nullable List<String> groupIdList) {
    }

    @Override
    public void onSubChatEnableStatusChanged(boolean enable) {
    }

    @Override
    public void onAllowSubChatStatusChanged(boolean allow) {
    }

    @Override
    public void onMyselfLeaveSubChatGroup(@Nullable String sessionId, long groupId) {
    }
}
