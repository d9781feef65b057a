package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;

/** One session of the meeting chat (a one-to-one chat or a group), as its box sends to it. */
public class ChatSession {
    @NonNull
    private final ZoomChatSession session;

    public ChatSession(@NonNull ZoomChatSession session) {
        this.session = session;
    }

    @Nullable
    public ChatMessage getMessageById(@Nullable String messageId) {
        return session.getMessageById(messageId);
    }

    public boolean isGroup() {
        return session.isGroup();
    }

    /** The other person of a one-to-one session; null for a group. */
    @Nullable
    public ZoomBuddy getBuddy() {
        return session.getSessionBuddy();
    }

    /** Keeps the slash command typed in this session (for the bot with botJid) as the last one used. */
    public void addCommandHistory(@NonNull String command, @Nullable String botJid) {
        IMProtos.RobotCommand robotCommand = IMProtos.RobotCommand.newBuilder()
                .setCommand(command)
                .setJid(botJid == null ? "" : botJid)
                .setShortDescription("")
                .build();
        ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi().setLastUsedRobotCommand(robotCommand.toByteArray());
    }

    /**
     * Whether the user may mention everyone in the group: the group's at-all option 0 lets everybody,
     * 1 only its owner and admins; a sub-channel has its own rule.
     */
    public static boolean isAtAllEnabled(@Nullable String sessionId) {
        if (sessionId == null) {
            return false;
        }
        GroupChatQuery group = ZmMessageSDKMgr.INSTANCE.getChatDataSource().getGroupChatQuery();
        if (group.isSubCmc(sessionId)) {
            return group.canIUseAtAllInSubCmc(sessionId);
        }
        int atAllOption = group.getAtAllOption(sessionId);
        if (atAllOption == 0) {
            return true;
        }
        if (atAllOption == 1) {
            return group.amIGroupOwner(sessionId) || group.amIGroupAdmin(sessionId) || group.amIGroupSubAdmin(sessionId);
        }
        return false;
    }
}
