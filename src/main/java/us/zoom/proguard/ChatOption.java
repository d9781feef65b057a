package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The chat rules of one product line (team chat, meeting chat), read from its messenger: what the
 * user may do in a session, whom they may reply to, which files may be opened in another app.
 */
public abstract class ChatOption {

    /** The messenger whose rules apply. */
    @NonNull
    public abstract MessengerInstance getMessengerInst();

    /**
     * Without a messenger, or with chat turned off for the account, nothing may be done. A channel
     * that is archived takes no posts; an announcement channel takes posts only from its admins,
     * though replies stay open when everyone may reply. A one-to-one chat takes no posts once the
     * other person is blocked.
     */
    @NonNull
    public SessionOption getSessionOption(@Nullable String sessionId, boolean isGroup) {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (messenger == null || sessionId == null || messenger.isChatDisabled()) {
            return new SessionOption(false, false, false, false);
        }
        boolean forward = messenger.isForwardMessageEnabled();
        if (!isGroup) {
            boolean canSend = !messenger.blockUserIsBlocked(sessionId);
            return new SessionOption(canSend, canSend, forward, true);
        }
        GroupChatQuery group = ZmMessageSDKMgr.INSTANCE.getChatDataSource().getGroupChatQuery();
        if (group.isArchiveChannel(sessionId)) {
            return new SessionOption(false, false, forward, false);
        }
        boolean canSend = group.getGroupAnnounceType(sessionId) == 0 || group.amIGroupAdmin(sessionId)
                || group.amIGroupSubAdmin(sessionId);
        boolean canReply = canSend || group.isEveryOneCanReply(sessionId);
        return new SessionOption(canSend, canReply, forward, true);
    }

    /**
     * Reactions follow the account's setting and the session's reply rule: where the user may not
     * reply (an archived channel, a blocked contact, an announcement channel closed to replies) they
     * may not react either.
     */
    public boolean isReactionAllowed(@Nullable String sessionId, boolean isGroup) {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        return messenger != null && !messenger.isDisableReaction()
                && getSessionOption(sessionId, isGroup).canReplyThread();
    }

    /** Reactions on a message follow its session's rule above; a session the messenger knows as a group is one. */
    public boolean isAddReactionEnabled(@NonNull ChatMessage message) {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        boolean isGroup = messenger != null && messenger.getGroupById(message.getSessionId()) != null;
        return isReactionAllowed(message.getSessionId(), isGroup);
    }

    /** A reply may go to anyone the user has not blocked. */
    public boolean isReplyAllowed(@Nullable String senderId) {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        return messenger != null && !TextUtils.isEmpty(senderId) && !messenger.blockUserIsBlocked(senderId);
    }

    /**
     * A downloaded file may be opened in another app when chat is on and some app on the device
     * views its type.
     */
    public boolean canOpenWithApp(@Nullable String localPath, @Nullable String fileExt,
                                  @Nullable MessengerInstance messengerInst, @Nullable Activity activity) {
        if (activity == null || TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            return false;
        }
        ZoomMessenger messenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (messenger == null || messenger.isChatDisabled()) {
            return false;
        }
        String ext = TextUtils.isEmpty(fileExt) ? MimeTypeMap.getFileExtensionFromUrl(localPath) : fileExt;
        String mimeType = ext == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.replace(".", "").toLowerCase(Locale.ROOT));
        if (mimeType == null) {
            return false;
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(localPath)), mimeType);
        return view.resolveActivity(activity.getPackageManager()) != null;
    }

    /** Whether the user can chat: this option's messenger is there and the account has not turned chat off. */
    public boolean isChatEnabled() {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        return messenger != null && !messenger.isChatDisabled();
    }

    // The meeting chat's rules, for the conference the user is in now (main meeting or breakout room).

    /** The user's chat is off because the data-loss-prevention check failed. */
    public boolean isChatDisabledByDlp() {
        return ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp();
    }

    /** The meeting's chat is off under chat message archiving rules. */
    public boolean isChatDisabledByCMA() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context != null && context.isChatDisabledByCMA();
    }

    /** The host turned the meeting's chat off. */
    public boolean isChatDisabled() {
        return ZmChatMultiInstHelper.getInstance().isChatOff();
    }

    /** The user hosts the meeting (host, co-host or breakout room moderator). */
    public boolean isHostOrCohost() {
        return ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator();
    }

    /** Whom attendees may chat with (the host's setting). */
    public int getAttendeeChatPriviledge() {
        return ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
    }

    /** The user is a webinar panelist (not a view-only attendee). */
    public boolean isPanelist() {
        CmmUser me = ZmChatMultiInstHelper.getInstance().getMyself();
        return BOConfigHelper.isWebinar() && me != null && !me.isViewOnlyUser();
    }

    /** Attendees and people in the waiting room may chat. */
    public boolean isAllowAttendeeOrWaitingRoomerChat() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context != null && context.isAllowAttendeeOrWaitingRoomerChat();
    }

    /** The user waits in the waiting room. */
    public boolean isInSilentMode() {
        return ZmChatMultiInstHelper.getInstance().isInSilentMode();
    }
}
