package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Session checks and openings for a messenger: whether a chat session exists on this device, and opening it
 * (a one-to-one chat or a channel) from a screen. Sessions open through ChatNavigator (the router's thread page).
 */
public final class ChannelSessionUtils {
    private static final String TAG = "ChannelSessionUtils";

    private ChannelSessionUtils() {
    }

    /** Whether the messenger holds a session with this id (a contact's jid or a channel id). */
    /** Whether meetings can be started from the channel: it is a channel and the account allows channel meetings. */
    public static boolean isChannelMeetingEnabled(@Nullable String channelId) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null || messenger.isAccountDisableChannelInstantMeeting()) {
            return false;
        }
        return messenger.isRoom(channelId);
    }

    /** Tells the user the send failed for these sessions, naming each (its group name or the contact's name). */
    public static void showFailedSessions(@NonNull Context context, @NonNull MessengerInstance inst,
            @NonNull List<String> sessionIds) {
        if (sessionIds.isEmpty()) {
            return;
        }
        ZoomMessenger messenger = inst.getZoomMessenger();
        List<String> names = new ArrayList<>();
        for (String sessionId : sessionIds) {
            ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
            ZoomBuddy buddy = group != null || messenger == null ? null : messenger.getBuddyWithJID(sessionId);
            String name = group != null ? group.getGroupDisplayName(context)
                    : buddy != null ? BuddyNameUtils.getDisplayName(buddy) : sessionId;
            names.add(name);
        }
        ToastUtils.show(context.getString(R.string.zm_hint_msg_send_failed) + ": " + TextUtils.join(", ", names), 1);
    }

    public static boolean containsSession(@Nullable MessengerInstance inst, @Nullable String sessionId) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        return messenger != null && !StringUtils.isEmpty(sessionId) && messenger.getSessionById(sessionId) != null;
    }

    /** Whether the session's messages are encrypted with the account's own keys (client-side encryption). */
    public static boolean isCseSession(@Nullable MessengerInstance inst, @Nullable String sessionId) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        return messenger != null && !StringUtils.isEmpty(sessionId) && messenger.isCSEEnabled()
                && messenger.e2eIsE2ESession(sessionId);
    }

    /** Whether the team chat session is a group chat or channel (not a one-to-one chat). */
    public static boolean isGroupSession(@Nullable String sessionId) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return messenger != null && messenger.getGroupById(sessionId) != null;
    }

    /** Whether the session of the messenger is a group chat or channel (not a one-to-one chat). */
    public static boolean isGroupSession(@Nullable String sessionId, @Nullable MessengerInstance inst) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        return messenger != null && messenger.getGroupById(sessionId) != null;
    }

    /** Whether the channel's name can't be changed: a meeting's chat takes the meeting's name. */
    public static boolean isChannelNameLocked(@Nullable MessengerInstance inst, @Nullable String sessionId) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isPersistentMeetingGroup();
    }

    /** Whether the team chat session is a channel (not a group chat or one-to-one chat). */
    public static boolean isChannelSession(@Nullable String sessionId) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isRoom();
    }

    /** Whether the person is a member of the channel. */
    public static boolean isMemberOfChannel(@Nullable ZoomMessenger messenger, @Nullable ZmBuddyMetaInfo buddy,
            @Nullable String groupId) {
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        return group != null && buddy != null && group.isJidInGroup(buddy.getJid());
    }

    /** Opens the session over the given screen (the front one when none). */
    public static void openSession(@Nullable MessengerInstance inst, @Nullable Activity activity,
            @Nullable String sessionId) {
        if (inst == null || StringUtils.isEmpty(sessionId)) {
            return;
        }
        ChatNavigator.openSession(sessionId);
    }

    /**
     * Opens the session a message belongs to. The message lies in the thread of threadId (the message itself
     * when it is no reply); the times are the server times of message and thread.
     */
    public static void openMessage(@Nullable MessengerInstance inst, @Nullable NavContext navContext,
            @Nullable Activity activity, @Nullable String sessionId, @Nullable String messageId,
            @Nullable String threadId, long messageTime, long threadTime) {
        if (!containsSession(inst, sessionId)) {
            Logger2.info(TAG, "openMessage: no session %s", sessionId);
            return;
        }
        Logger2.info(TAG, "openMessage: session %s, message %s in thread %s", sessionId, messageId, threadId);
        openSession(inst, activity, sessionId);
    }

    /** The answer of {@link #fetchSessionInfo}: the id of the group chat found, or null for none. */
    public interface SessionInfoCallback {
        void onSessionInfo(@Nullable String groupId);
    }

    /**
     * Looks for a group chat whose members are exactly the given people (the caller includes its own jid),
     * so a new chat with them reuses it. The messenger answers On_SearchGroupByBuddyJids for the request;
     * the callback gets the first group found that is not a meeting chat, or null when there is none or
     * the search could not be asked.
     */
    public static void fetchSessionInfo(@NonNull MessengerInstance inst, @NonNull List<String> jids,
            @NonNull SessionInfoCallback callback) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        String reqId = messenger == null ? null : messenger.searchGroupByBuddyJids(1, jids, 100);
        if (StringUtils.isEmpty(reqId)) {
            callback.onSessionInfo(null);
            return;
        }
        inst.getMessengerUIListenerMgr().addListener(new IZoomMessengerUIListener() {
            @Override
            public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String resultReqId) {
                if (!reqId.equalsIgnoreCase(resultReqId)) {
                    return;
                }
                inst.getMessengerUIListenerMgr().removeListener(this);
                callback.onSessionInfo(firstChatGroup(inst, result));
            }
        });
    }

    @Nullable
    private static String firstChatGroup(@NonNull MessengerInstance inst, @Nullable IMProtos.SearchGroupResult result) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        if (messenger == null || result == null) {
            return null;
        }
        for (String groupId : result.getGroupIdsList()) {
            ZoomGroup group = messenger.getGroupById(groupId);
            if (group != null && !group.isPersistentMeetingGroup()) {
                return groupId;
            }
        }
        return null;
    }

    /** The general channel of the shared space; null when the user is in none of it. */
    @Nullable
    public static String getGeneralChannelId(@NonNull MessengerInstance inst, @Nullable String sharedSpaceId) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        if (messenger == null || StringUtils.isEmpty(sharedSpaceId)) {
            return null;
        }
        int count = messenger.getGroupCount();
        for (int i = 0; i < count; i++) {
            ZoomGroup group = messenger.getGroupAt(i);
            if (group != null && group.isSharedSpaceGeneralChannel() && sharedSpaceId.equals(group.getSharedSpaceID())) {
                return group.getGroupID();
            }
        }
        return null;
    }

    /** The shared space the channel belongs to; null for an unknown group. */
    @Nullable
    public static String getSharedSpaceId(@NonNull MessengerInstance inst, @Nullable String groupId) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        return group == null ? null : group.getSharedSpaceID();
    }

    /** Whether the group's invite link may not be shared: the account or the group does not allow share links. */
    public static boolean isInviteLinkRestricted(@NonNull MessengerInstance inst, @Nullable String groupId) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        if (group == null || !messenger.isEnableShareInviteLink()) {
            return true;
        }
        IMProtos.zGroupProperty property = group.getGroupProperty();
        return property == null || !property.getIsCanMakeShareLink();
    }

    /** Whether the session is read-only for the user: an archived channel or one the user has left. */
    public static boolean isRestrictedSession(@NonNull MessengerInstance inst, @Nullable String sessionId) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && (group.isArchiveChannel() || !group.amIInGroup());
    }

    /** Whether one of the file's shares names a session and a message (its own or the file's) to jump to. */
    public static boolean hasJumpableShareAction(@NonNull MMZoomFile file, @Nullable List<MMZoomShareAction> shareActions) {
        if (shareActions == null) {
            return false;
        }
        for (MMZoomShareAction action : shareActions) {
            String messageId = StringUtils.isEmpty(action.getMessageId()) ? file.getMessageID() : action.getMessageId();
            if (!StringUtils.isEmpty(action.getSharee()) && !StringUtils.isEmpty(messageId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a message sent at timeStamp (ms) may still be deleted under the account's delete time limit. */
    public static boolean isWithinDeleteTimeLimit(long timeStamp, @NonNull ZoomMessenger messenger) {
        int limitMinutes = messenger.getDeleteMsgLimitTime();
        return limitMinutes <= 0 || System.currentTimeMillis() - timeStamp <= limitMinutes * 60_000L;
    }
}
