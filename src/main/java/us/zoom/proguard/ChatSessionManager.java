package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The meeting chat's sessions and sending, over the meeting's messenger (MeetingMessengerHolder): while
 * no meeting chat runs there is no user, no session and nothing is sent.
 */
public class ChatSessionManager {

    @Nullable
    private ZoomMessenger messenger() {
        return MeetingMessengerHolder.getInstance().getZoomMessenger();
    }

    @Nullable
    public ZoomBuddy getMyself() {
        ZoomMessenger messenger = messenger();
        return messenger == null ? null : messenger.getMyself();
    }

    @Nullable
    public ChatSession getSession(@Nullable String sessionId) {
        ZoomMessenger messenger = messenger();
        if (messenger == null || sessionId == null) {
            return null;
        }
        ZoomChatSession session = messenger.getSessionById(sessionId);
        return session == null ? null : new ChatSession(session);
    }

    /** Whether links in messages are turned off for the account (the box then takes pasted text plain). */
    public boolean isHyperLinkDisabled() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi().isDisableHyperlinks();
    }

    /** Whether the chat has subgroups (mention groups) one can mention. */
    public boolean isSubgroupMode() {
        ZoomMessenger messenger = messenger();
        return messenger != null && messenger.isMentionGroupEnabled();
    }

    /** Whether a subgroup mention reaches the subgroup as one (otherwise each member is mentioned). */
    public boolean isSubgroupAtEnabled() {
        ZoomMessenger messenger = messenger();
        return messenger != null && messenger.isMentionGroupEnhancementEnabled();
    }

    @Nullable
    public MentionGroupMgr getSubgroupMembers() {
        ZoomMessenger messenger = messenger();
        return messenger == null ? null : messenger.getMentionGroupMgr();
    }

    /** Hands a bot command (the bot's jid in it) to the messenger, which keeps it as the last robot command used. */
    public void sendRobotCommand(@NonNull IMProtos.RobotCommand command) {
        ZoomMessenger messenger = messenger();
        if (messenger != null) {
            messenger.setLastUsedRobotCommand(command.toByteArray());
        }
    }

    /** Sends the message; its id, or null/empty when nothing was sent. */
    @Nullable
    public String sendMessage(@NonNull SendMessageParams params, boolean withMentions) {
        ZoomMessenger messenger = messenger();
        return messenger == null ? null : messenger.sendMessage(params, withMentions);
    }
}
