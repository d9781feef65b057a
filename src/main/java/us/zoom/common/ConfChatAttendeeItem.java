package us.zoom.common;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.model.data.BaseAttendeeItem;

import us.zoom.videomeetings.R;

/**
 * Someone a meeting chat message can go to: a participant (by node id and guid) or a group such as
 * everyone (special node ids), with the name shown and the role.
 */
public class ConfChatAttendeeItem extends BaseAttendeeItem {
    private static final long serialVersionUID = 1L;

    @Nullable
    public String name;
    @Nullable
    public String jid;
    public long nodeID;
    @Nullable
    public String guid;
    public int role;
    /** The target waits in the waiting room (a participant there, or the waiting room as a whole). */
    public boolean isInWaitingRoom;

    public ConfChatAttendeeItem(@Nullable String name, @Nullable String jid, long nodeID, @Nullable String guid, int role) {
        this.name = name;
        this.jid = jid;
        this.nodeID = nodeID;
        this.guid = guid;
        this.role = role;
    }

    public ConfChatAttendeeItem(@Nullable String name, @Nullable String jid, long nodeID, @Nullable String guid, int role,
            boolean isInWaitingRoom) {
        this(name, jid, nodeID, guid, role);
        this.isInWaitingRoom = isInWaitingRoom;
    }

    /** A participant of the meeting (none for a null user); one waiting in the waiting room is marked so. */
    public ConfChatAttendeeItem(@Nullable CmmUser user) {
        this(user == null ? null : user.getScreenName(), null, user == null ? 0 : user.getNodeId(),
                user == null ? null : user.getUserGUID(), -1, user != null && user.inSilentMode());
    }

    /** A webinar attendee (Q&A buddy), with the buddy's role. */
    public ConfChatAttendeeItem(@Nullable ZoomQABuddy buddy) {
        this(buddy == null ? null : buddy.getName(), buddy == null ? null : buddy.getJID(),
                buddy == null ? 0 : buddy.getNodeID(), null, buddy == null ? -1 : buddy.getRole());
    }

    /** What the send button says to accessibility while this target is chosen: sending to its name. */
    @Nullable
    public String getSendContentDescription(@Nullable Context context) {
        if (context == null) {
            return name;
        }
        return context.getString(R.string.zm_lbl_content_send_to, name == null ? "" : name);
    }
}
