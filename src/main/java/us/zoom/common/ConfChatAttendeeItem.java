package us.zoom.common;

import android.content.Context;

import androidx.annotation.Nullable;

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

    /** What the send button says to accessibility while this target is chosen: sending to its name. */
    @Nullable
    public String getSendContentDescription(@Nullable Context context) {
        if (context == null) {
            return name;
        }
        return context.getString(R.string.zm_lbl_content_send_to, name == null ? "" : name);
    }
}
