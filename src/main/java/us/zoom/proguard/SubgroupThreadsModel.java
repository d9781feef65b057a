package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.SubchatListenerManager;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.model.modelData.SessionLiveDataType;

/**
 * The meeting chat's presenter on the subgroup page: which group (the main chat, a subgroup, or a direct message
 * not started yet) the page shows, and the core's sub chat events, posted to the page as SessionLiveDataItems.
 */
public class SubgroupThreadsModel extends ChatSubgroupModel {
    /** The group and session of a direct message the page shows before it exists (openPrivateChat). */
    public static final String FAKE_DM_GROUP_ID = "FAKE_DM_GROUP_ID";
    public static final String FAKE_DM_SESSION_ID = "FAKE_DM_SESSION_ID";

    @NonNull
    private final ThreadSessionModel sessionModel;
    @NonNull
    private final SessionInfo sessionInfo = new SessionInfo();
    @NonNull
    private String currentGroupId = MAIN_GROUP_EVERYONE;
    @Nullable
    private String openedSessionId;
    /** The user a direct message waits for (openPrivateChat), while the page shows it. */
    @Nullable
    private CmmUser privateChatUser;

    private final IZmSubchatUIListener subchatListener = new SimpleSubChatGroupUIListener() {
        @Override
        public void OnSubChatGroupCreated(@Nullable ConfAppProtos.SubChatGroupList groupList) {
            List<String> added = new ArrayList<>();
            if (groupList != null) {
                for (String groupId : groupList.getGroupsList()) {
                    String sessionId = ChatStringIds.getSessionIdByGroupId(groupId);
                    if (!StringUtils.isEmpty(sessionId)) {
                        added.add(sessionId);
                        sessionModel.addGroup(sessionId);
                    }
                }
            }
            post(SessionLiveDataType.ADD_SUBGROUPS_TYPE, new SubgroupListChangeItem(true, false, false, added, null, null));
        }

        @Override
        public void OnSubChatGroupRemoved(@Nullable List<String> groupIdList) {
            List<String> removed = new ArrayList<>();
            boolean current = false;
            if (groupIdList != null) {
                for (String groupId : groupIdList) {
                    current |= currentGroupId.equals(groupId);
                    String sessionId = ChatStringIds.getSessionIdByGroupId(groupId);
                    if (!StringUtils.isEmpty(sessionId)) {
                        removed.add(sessionId);
                        sessionModel.removeGroup(sessionId);
                    }
                }
            }
            post(SessionLiveDataType.REMOVE_SUBGROUPS_TYPE, new SubgroupListChangeItem(true, false, current, null, removed, null));
        }

        @Override
        public void onSubChatEnableStatusChanged(boolean enable) {
            post(SessionLiveDataType.UPDATE_SUBCHAT_ENABLED_STATUS_TYPE,
                    new SubgroupNameChangeItem(null, null, isEveryone(), !enable && !isEveryone()));
        }

        @Override
        public void onAllowSubChatStatusChanged(boolean allow) {
            post(SessionLiveDataType.RECEIVE_OPERATE_RESULT_TYPE, new SubgroupNameChangeItem(null, null, isEveryone(), false));
        }

        @Override
        public void onMyselfLeaveSubChatGroup(@Nullable String sessionId, long groupId) {
            sessionModel.removeGroup(sessionId);
            post(SessionLiveDataType.MYSELF_LEAVE_GROUP_TYPE, new SubgroupNameChangeItem(sessionId, null, false,
                    sessionId != null && sessionId.equals(openedSessionId)));
        }
    };

    public SubgroupThreadsModel(@NonNull ThreadSessionModel sessionModel, @NonNull Context context,
            @NonNull ThreadsPresenter host) {
        super(sessionModel, context, host);
        this.sessionModel = sessionModel;
    }

    /** The main session is the one the page opens with; the core's sub chat events come in from now on. */
    @Override
    public void init(@Nullable String sessionId, boolean flag, @Nullable String value1, @Nullable String value2,
            @Nullable String value3, @Nullable String value4) {
        super.init(sessionId, flag, value1, value2, value3, value4);
        sessionInfo.mainSessionId = sessionId;
        openedSessionId = sessionId;
        SubchatListenerManager.getInstance().addListener(subchatListener);
    }

    /** The core's sub chat events stop coming in (the page is gone). */
    public void release() {
        SubchatListenerManager.getInstance().removeListener(subchatListener);
    }

    @NonNull
    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    @Override
    public boolean isEveryone() {
        return MAIN_GROUP_EVERYONE.equals(currentGroupId);
    }

    @NonNull
    @Override
    public String getCurrentGroupId() {
        return currentGroupId;
    }

    /** The session the page shows (the main session at first). */
    @Nullable
    public String getOpenedSessionId() {
        return openedSessionId;
    }

    /** The group of a session: the main chat's for the main session, else the core's sub chat group. */
    @Nullable
    public String getGroupIdBySessionId(@NonNull String sessionId) {
        if (sessionId.equals(sessionInfo.mainSessionId)) {
            return MAIN_GROUP_EVERYONE;
        }
        if (FAKE_DM_SESSION_ID.equals(sessionId)) {
            return FAKE_DM_GROUP_ID;
        }
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        return messenger == null ? null : messenger.getMeetChatSubChatGroupIdFromJid(sessionId);
    }

    /** The host (or a co-host) may always start a group chat; others when the host allows sub chats. */
    public boolean canCreateGroup() {
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        return (myself != null && myself.isHostCoHost()) || SubChatMgr.getInstance().allowParticipantSubChat();
    }

    /**
     * The page moves to the group (the main chat for MAIN_GROUP_EVERYONE): its session becomes the presenter's and
     * the page hears SWITCH_SUBGROUP with the group's title.
     */
    public void switchSubgroup(@Nullable String groupId, boolean isMainGroup, boolean closeNotAjoin) {
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        String sessionId;
        String title;
        if (MAIN_GROUP_EVERYONE.equals(groupId)) {
            sessionId = sessionInfo.mainSessionId;
            title = context.getString(R.string.zm_mi_everyone_122046);
        } else if (FAKE_DM_GROUP_ID.equals(groupId)) {
            sessionId = FAKE_DM_SESSION_ID;
            title = privateChatUser == null ? null : privateChatUser.getScreenName();
        } else {
            sessionId = ChatStringIds.getSessionIdByGroupId(groupId);
            title = ChatStringIds.formatSubgroupName(groupId, ChatStringIds.getSubgroupName(groupId));
        }
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        currentGroupId = groupId;
        if (!FAKE_DM_SESSION_ID.equals(sessionId)) {
            privateChatUser = null;
            openedSessionId = sessionId;
            this.sessionId = sessionId;
            sessionModel.setSessionId(sessionId);
        }
        post(SessionLiveDataType.SWITCH_SUBGROUP, new SubgroupSwitchItem(groupId, sessionId, title, isEveryone(),
                true, closeNotAjoin));
    }

    /**
     * A direct message with the user: the page shows the user's direct message, which waits (its placeholder) until
     * the core starts it as a sub chat.
     */
    public void openPrivateChat(@NonNull CmmUser user) {
        privateChatUser = user;
        switchSubgroup(FAKE_DM_GROUP_ID, false, true);
    }

    private void post(@NonNull SessionLiveDataType type, @NonNull SessionLiveDataItem item) {
        getLiveData(type).postValue(item);
    }

    /** The page's sessions: the main chat's and the meeting chat's sub chats. */
    public static class SessionInfo {
        @Nullable
        private String mainSessionId;

        @Nullable
        public String getMainSessionId() {
            return mainSessionId;
        }

        /** The session is the main chat or one of the meeting chat's sub chats. */
        public boolean hasSession(@Nullable String sessionId) {
            return !StringUtils.isEmpty(sessionId) && (sessionId.equals(mainSessionId) || isSubgroupSession(sessionId));
        }

        public boolean isSubgroupSession(@Nullable String sessionId) {
            ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            return !StringUtils.isEmpty(sessionId) && messenger != null && messenger.IsMeetChatSubChatGroup(sessionId);
        }
    }
}
