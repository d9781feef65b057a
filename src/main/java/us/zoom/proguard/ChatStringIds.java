package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.HashMap;
import java.util.Map;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Labels of the meeting chat's audiences (who may chat with whom), as the host tools and chat settings show them, and
 * what the account lets the user do with the meeting chat's messages (the message menus' entries).
 */
public final class ChatStringIds {
    private ChatStringIds() {
    }

    /** Everyone may chat publicly (webinar: panelists and attendees; meeting: chat privilege 5). */
    @StringRes
    public static int getEveryoneTextRes() {
        return R.string.zm_mi_everyone_122046;
    }

    /** Everyone may chat publicly and directly (meeting chat privilege 1). */
    @StringRes
    public static int getEveryoneAndPrivateTextRes() {
        return R.string.zm_mi_everyone_and_directly;
    }

    /** A meeting chat message's menu is offered while the meeting's chat is on. */
    public static boolean isMenuEnabled() {
        return ChatOptionProvider.getChatOption().isChatEnabled();
    }

    /** Whether the core lets the user delete the meeting chat message (deleting on for the account). */
    public static boolean canDeleteMessage(@NonNull ChatMessageItem message, @NonNull MessengerInstance inst) {
        return inst.getZoomMessenger() != null && api().isEnableDeleteMsg() && api().chatMessageCanBeDeleteInMeeting(
                message.sessionId, message.messageType, StringUtils.safeString(message.serverMessageId));
    }

    /** Copying chat text is off while data loss prevention blocks the meeting's chat. */
    public static boolean isCopyTextEnabled() {
        return !ChatOptionProvider.getChatOption().isChatDisabledByDlp();
    }

    /** The user may edit own messages when editing is on for the account. */
    public static boolean canEditMessage(@NonNull ChatMessageItem message) {
        return message.isOutgoing && api().isEnableEditMsg();
    }

    /** A message offers the chat apps' actions when the apps' shortcuts are on. */
    public static boolean supportsChatapp(@NonNull ChatMessageItem message) {
        ZoomMessenger messenger = message.getMessengerInst().getZoomMessenger();
        return messenger != null && messenger.isChatAppsShortcutsEnabled();
    }

    /** A meeting chat message may be bookmarked when bookmarks are on in meetings. */
    public static boolean canBookmark(@NonNull ChatMessageItem message, @NonNull MessengerInstance inst) {
        return inst.getZoomMessenger() != null && api().isEnableBookmarkInMeeting();
    }

    /** A task may be made from a message when creating tasks is on. */
    public static boolean canCreateTask(@Nullable String sessionId, @Nullable String messageId) {
        return ServiceHub.getInstance().getFeatureOptions().isCreateZoomTasksEnabled();
    }

    /** The user waits in the meeting's waiting room (the meeting chat is the waiting room's chat with the hosts). */
    public static boolean r() {
        return ChatOptionProvider.getChatOption().isInSilentMode();
    }

    /** The meeting chat goes on in a team chat channel the user belongs to (as the last check-in answered). */
    public static boolean isShowOpenTeamChat() {
        TeamChatInfo info = ConfContextHolder.INSTANCE.a().f();
        return !StringUtils.isEmpty(info.getGroupId()) && info.isBelongTo();
    }

    /** PLACEHOLDER: whether the meeting chat's history is synced from its team chat channel; no line says, answers yes. */
    public static boolean isSyncHistoryEnabled() {
        return true;
    }

    /** The host turned the meeting's chat off. */
    public static boolean isChatDisabled() {
        return ChatOptionProvider.getChatOption().isChatDisabled();
    }

    /** The host turned private (direct) chat off. */
    public static boolean isPrivateChatDisabled() {
        return ZmChatMultiInstHelper.getInstance().isPrivateChatOFF();
    }

    /** PLACEHOLDER: whether the meeting chat shows threads (deep links to a message need them); no line says, answers yes. */
    public static boolean isThreadEnabled() {
        return true;
    }

    /** PLACEHOLDER: a thread that may not be opened from the meeting chat's list; no line says which, answers none. */
    public static boolean a(@Nullable Context context, @Nullable ChatMessageItem item) {
        return false;
    }

    @NonNull
    private static final Map<Integer, String> legalNotices = new HashMap<>();

    /** The meeting chat's legal notice texts, by notice type (1 to 20), in the current language. */
    public static void a(@NonNull Map<Integer, String> notices) {
        legalNotices.clear();
        legalNotices.putAll(notices);
    }

    /** Asks the core to open the meeting chat's team chat channel (the meeting's persistent chat) in team chat. */
    public static void a(@NonNull MessengerInstance inst) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        String groupId = messenger == null ? null : messenger.getZoomMeetPMCChannelID();
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        api().pmcOpenTeamChatFromMeetingChat(ZMsgProtos.PMCOpenChatParam.newBuilder().setGroupId(groupId).build().toByteArray());
    }

    /** PLACEHOLDER: a message's info entry (the meeting chat shows no message info page); does nothing. */
    public static void d(@Nullable ChatMessageItem item) {
    }

    /** The meeting chat is the messenger's (the core's new meeting chat), so it may hold subgroups. */
    public static boolean isSubchatAvailable() {
        return MeetingMessengerHolder.getInstance().isSubchatSupported();
    }

    /** The meeting shows its subgroup list (the core's answer), and the meeting chat may hold subgroups. */
    public static boolean isSubchatEnabled() {
        return isSubchatAvailable() && ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingChatUniversalUI()
                .isNeedShowSubGroupList(confInstInfo());
    }

    /** The meeting chat's group may show its info page (the group is the messenger's). */
    public static boolean isGroupInfoEnabled() {
        return isSubchatAvailable();
    }

    /** The page may show a direct message that waits to start (its placeholder). */
    public static boolean isFakeSessionSupported() {
        return isSubchatAvailable();
    }

    /** The tip on the new group chat button is still to be shown (once), while the subgroup list shows. */
    public static boolean shouldShowCreateGroupTip() {
        return !FteUtils.getBoolean("subchat_create_new_chat_fte", false) && isSubchatEnabled();
    }

    /** The direct message session the core opens the meeting chat at ("" for none). */
    @NonNull
    public static String getLastOpenedSessionId() {
        if (!isSubchatAvailable()) {
            return "";
        }
        return StringUtils.safeString(ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingChatUniversalUI()
                .getDefaultDirectMessageSessionId(confInstInfo()));
    }

    /** In a direct message meeting (no subgroup list), the session of its direct message; "" otherwise. */
    @NonNull
    public static String getJoinedSubgroupSessionId() {
        if (!isSubchatAvailable() || !ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingChatUniversalUI()
                .isSubgroupDmMeeting(confInstInfo())) {
            return "";
        }
        return getLastOpenedSessionId();
    }

    /** The meeting chat's title: the meeting's topic. */
    @Nullable
    public static String getMeetingChatTitle() {
        return ConfContextHolder.INSTANCE.a().f().h().getMeetingTopic();
    }

    /** The messenger session of the core's sub chat group ("" for none). */
    @NonNull
    public static String getSessionIdByGroupId(@Nullable String groupId) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        return messenger == null || StringUtils.isEmpty(groupId) ? ""
                : StringUtils.safeString(messenger.getMeetChatSubChatJidFromGroupId(groupId));
    }

    /** The sub chat group's name as the core keeps it. */
    @Nullable
    public static String getSubgroupName(@Nullable String groupId) {
        ConfAppProtos.CmmSubChatGroupInfo info = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        return info == null ? null : info.getGroupName();
    }

    /** The name a sub chat group is shown with: its name, else its id. */
    @NonNull
    public static String formatSubgroupName(@Nullable String groupId, @Nullable String name) {
        return StringUtils.isEmpty(name) ? StringUtils.safeString(groupId) : name;
    }

    /** The group is a direct message (the core's sub chat of type 2, or one that waits to start). */
    public static boolean isDirectMessageGroup(@Nullable String groupId) {
        if (SubgroupThreadsModel.FAKE_DM_GROUP_ID.equals(groupId)) {
            return true;
        }
        ConfAppProtos.CmmSubChatGroupInfo info = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        return info != null && info.getGroupType() == 2;
    }

    /** The meeting's user the messenger's user is (the core's meeting user id of the jid). */
    @Nullable
    public static CmmUser findUser(@Nullable String jid) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        String userId = messenger == null || StringUtils.isEmpty(jid) ? null : messenger.getZoomMeetUserId(jid);
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        CmmUserList users = ConfContext2.getInstance().getUserList();
        for (int i = 0; i < users.getUserCount(); i++) {
            CmmUser user = users.getUserAt(i);
            if (user != null && userId.equals(user.getConfUserID())) {
                return user;
            }
        }
        return null;
    }

    /** The user may be chatted with directly (the meeting allows private chat). */
    public static boolean isPrivateChatUser(@NonNull CmmUser user) {
        return !isPrivateChatDisabled();
    }

    /** The direct message sub chats of the users (by join index): the group whose other member each user is. */
    @NonNull
    public static HashMap<String, CmmUser> groupUsersBySubgroup(@NonNull Map<Long, CmmUser> users) {
        HashMap<String, CmmUser> result = new HashMap<>();
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return result;
        }
        for (int i = 0; i < messenger.getGroupCount(); i++) {
            ZoomGroup group = messenger.getGroupAt(i);
            String groupId = group == null ? null : messenger.getMeetChatSubChatGroupIdFromJid(group.getGroupID());
            if (StringUtils.isEmpty(groupId) || !isDirectMessageGroup(groupId)) {
                continue;
            }
            for (int j = 0; j < group.getBuddyCount(); j++) {
                ZoomBuddy buddy = group.getBuddyAt(j);
                CmmUser user = buddy == null ? null : findUser(buddy.getJid());
                if (user != null && users.containsKey(user.getUniqueJoinIndex())) {
                    result.put(groupId, user);
                }
            }
        }
        return result;
    }

    /** The sub chat sessions of the meeting chat with unread messages. */
    public static int getUnreadSubgroupCount() {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        int count = 0;
        for (int i = 0; messenger != null && i < messenger.getGroupCount(); i++) {
            ZoomGroup group = messenger.getGroupAt(i);
            String sessionId = group == null ? null : group.getGroupID();
            if (StringUtils.isEmpty(sessionId) || !messenger.IsMeetChatSubChatGroup(sessionId)) {
                continue;
            }
            ZoomChatSession session = messenger.getSessionById(sessionId);
            if (session != null && session.getTotalUnreadMessageCount() > 0) {
                count++;
            }
        }
        return count;
    }

    @NonNull
    private static ConfInstInfo confInstInfo() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }

    @NonNull
    private static MessengerNativeApi api() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi();
    }
}
