package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.HashMap;
import java.util.Map;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.videomeetings.R;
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

    @NonNull
    private static MessengerNativeApi api() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi();
    }
}
