package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The meeting chat's team chat: the channel the meeting's chat goes on in (the core's check-in answer) and whether the
 * user belongs to it; and the meeting's status the meeting chat pages read.
 */
public class TeamChatInfo {

    @Nullable
    private String groupId;
    private boolean belongTo;

    /** The team chat channel's id, null before a check-in answered. */
    public void a(@Nullable String groupId) {
        this.groupId = groupId;
    }

    /** The user belongs to the team chat channel. */
    public void a(boolean belongTo) {
        this.belongTo = belongTo;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    public boolean isBelongTo() {
        return belongTo;
    }

    /** The meeting's status (connected, topic, data loss prevention). */
    @NonNull
    public ConfStatusInfo h() {
        return ConfStatusInfo.INSTANCE;
    }
}
