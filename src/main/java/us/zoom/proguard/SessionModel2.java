package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * One SMS session as the SMS screens and CmmSIPMessageManager read it: its id, the own number
 * (owner), the other members and the transfer in progress. A session known to the server comes
 * from its PBXMessageSession proto; a local session (created here, not yet synced) has no proto and
 * is read from its first message: the sender is the owner, the recipients are the members.
 */
public class SessionModel2 {
    @NonNull
    private final String sessionId;
    @Nullable
    private final PhoneProtos.PBXMessageContact ownerContact;
    @NonNull
    private final List<PhoneProtos.PBXMessageContact> memberContacts;
    @Nullable
    private final PhoneProtos.SessionTransfer sessionTransfer;
    private final boolean local;
    @Nullable
    private final String boss;
    @Nullable
    private PhoneProtos.PBXMessage lastMessage;
    private boolean lastMessageRead;
    private boolean needsRefresh;
    private int blockStatus;

    private SessionModel2(@NonNull String sessionId, @Nullable PhoneProtos.PBXMessageContact ownerContact,
            @NonNull List<PhoneProtos.PBXMessageContact> memberContacts, @Nullable PhoneProtos.SessionTransfer sessionTransfer,
            boolean local, @Nullable String boss) {
        this.sessionId = sessionId;
        this.boss = boss;
        this.ownerContact = ownerContact;
        this.memberContacts = memberContacts;
        this.sessionTransfer = sessionTransfer;
        this.local = local;
    }

    @NonNull
    public static SessionModel2 fromProto(@NonNull PhoneProtos.PBXMessageSession session) {
        return new SessionModel2(StringUtils.safeString(session.getID()), session.hasMe() ? session.getMe() : null,
                new ArrayList<>(session.getOthersList()), session.hasTransfer() ? session.getTransfer() : null, false,
                session.hasBoss() ? session.getBoss() : null);
    }

    /** Null when the local session holds no message to read the sender and recipients from. */
    @Nullable
    public static SessionModel2 fromLocalSession(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        PhoneProtos.PBXMessageList messageList = CmmSIPMessageManager.getInstance().getMessageList(sessionId);
        if (messageList == null || messageList.getMessagesCount() == 0) {
            return null;
        }
        PhoneProtos.PBXMessage first = messageList.getMessages(0);
        return new SessionModel2(sessionId, first.hasFromContact() ? first.getFromContact() : null,
                new ArrayList<>(first.getToContactsList()), null, true, null);
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getOwnerContact() {
        return ownerContact;
    }

    @NonNull
    public List<PhoneProtos.PBXMessageContact> getMemberContacts() {
        return memberContacts;
    }

    @Nullable
    public PhoneProtos.SessionTransfer getSessionTransfer() {
        return sessionTransfer;
    }

    /** The session's unread messages, as the core counts them. */
    public int getUnreadCount() {
        return CmmSIPMessageManager.getInstance().getUnreadCount(sessionId);
    }

    /** A transfer is in progress while the session names a transfer target. */
    public boolean isInTransfer() {
        return sessionTransfer != null && sessionTransfer.hasTarget();
    }

    public boolean isTransferTarget(@Nullable String jid) {
        return isInTransfer() && !StringUtils.isEmpty(jid) && StringUtils.isSameString(sessionTransfer.getTarget().getJid(), jid);
    }

    /** Created here and not synced yet: the server does not know the session. */
    public boolean isLocal() {
        return local;
    }

    /**
     * The session's newest message (its message list is read once and kept until refresh()): of the first and the last
     * message the core holds, the later one.
     */
    @Nullable
    public PhoneProtos.PBXMessage getLastMessage() {
        if (!lastMessageRead) {
            lastMessageRead = true;
            lastMessage = readLastMessage();
        }
        return lastMessage;
    }

    /** When the newest message was sent; 0 without messages. */
    public long getLastMessageTime() {
        PhoneProtos.PBXMessage message = getLastMessage();
        return message != null ? message.getCreatedTime() : 0;
    }

    /** Whether the row shows stale data (its buddy, presence or messages changed). */
    public boolean needsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /** Reads the newest message again; the row is up to date afterwards. */
    public void refresh() {
        lastMessageRead = false;
        needsRefresh = false;
    }

    /** The boss whose session this is when the user handles it as a delegate; null for the user's own (and local) sessions. */
    @Nullable
    public String getBoss() {
        return boss;
    }

    /** Who has taken (engaged) the session and until when, as the core holds it; null when nobody has. */
    @Nullable
    public PhoneProtos.PBXSessionEngaged getEngagedSession() {
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        return session != null ? session.getSessionEngaged() : null;
    }

    /** A session with more than one other member (a group text). */
    public boolean isGroup() {
        return memberContacts.size() > 1;
    }

    /** The extension (call queue, shared line) whose session this is, as the core holds it; null for the user's own. */
    @Nullable
    public PhoneProtos.PBXExtension getExtension() {
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        return session != null ? session.getExtension() : null;
    }

    /** The session's type as the core keeps it (IPBXMessageSession.getSessionType); 0 for a session the core does not hold. */
    public int getSessionType() {
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        return session != null ? session.getSessionType() : 0;
    }

    /** The members' block type as the block service last gave it; above 1 a member is blocked. */
    public int getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    @Nullable
    private PhoneProtos.PBXMessage readLastMessage() {
        PhoneProtos.PBXMessage first = null;
        PhoneProtos.PBXMessage last = null;
        if (local) {
            PhoneProtos.PBXMessageList messageList = CmmSIPMessageManager.getInstance().getMessageList(sessionId);
            if (messageList != null && messageList.getMessagesCount() > 0) {
                first = messageList.getMessages(0);
                last = messageList.getMessages(messageList.getMessagesCount() - 1);
            }
        } else {
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
            int count = session != null ? session.getTotalCount() : 0;
            if (count > 0) {
                first = session.getMessageAt(0);
                last = session.getMessageAt(count - 1);
            }
        }
        if (first == null) {
            return last;
        }
        if (last == null) {
            return first;
        }
        return last.getCreatedTime() >= first.getCreatedTime() ? last : first;
    }

    /** The members' screen names joined by ", " (a contact's name, else the formatted number). */
    @NonNull
    public String getDisplayName() {
        StringBuilder builder = new StringBuilder();
        for (PhoneProtos.PBXMessageContact member : memberContacts) {
            String name = PBXMessageContact.fromProto(member).getScreenName();
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(name);
        }
        return builder.toString();
    }
}
