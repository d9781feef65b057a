package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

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

    @NonNull
    private static MessengerNativeApi api() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi();
    }
}
