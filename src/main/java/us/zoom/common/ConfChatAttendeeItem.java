package us.zoom.common;

import androidx.annotation.Nullable;

/**
 * Someone a meeting chat message can go to: a participant (by node id and guid) or a group such as
 * everyone (special node ids), with the name shown and the role.
 */
public class ConfChatAttendeeItem {
    @Nullable
    public String name;
    @Nullable
    public String jid;
    public long nodeID;
    @Nullable
    public String guid;
    public int role;

    public ConfChatAttendeeItem(@Nullable String name, @Nullable String jid, long nodeID, @Nullable String guid, int role) {
        this.name = name;
        this.jid = jid;
        this.nodeID = nodeID;
        this.guid = guid;
        this.role = role;
    }
}
