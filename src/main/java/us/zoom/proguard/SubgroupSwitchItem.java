/*
 * Event item that switchSubgroup posts as SWITCH_SUBGROUP: the target group, its session and the
 * title to show, with flags passed through to the page.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The meeting chat's page moved to another group: its session, title and whether it is Everyone. */
public class SubgroupSwitchItem extends SessionLiveDataItem {
    @Nullable
    private final String groupId;
    /**
     * FAKE_DM_SESSION_ID for a direct message not started yet, and the title is then the user's
     * screen name, or null without a user.
     */
    @Nullable
    private final String sessionId;
    @Nullable
    private final String title;
    /**
     * Worked out after currentGroupId is set, so it describes the target group.
     */
    private final boolean everyone;
    /**
     * switchSubgroup always passes true.
     */
    private final boolean updateSelection;
    /**
     * openPrivateChat passes true, and a tap on a list row passes the value the list reports.
     */
    private final boolean closeNotJoin;

    public SubgroupSwitchItem(@Nullable String groupId, @Nullable String sessionId, @Nullable String title,
            boolean everyone, boolean updateSelection, boolean closeNotJoin) {
        this.groupId = groupId;
        this.sessionId = sessionId;
        this.title = title;
        this.everyone = everyone;
        this.updateSelection = updateSelection;
        this.closeNotJoin = closeNotJoin;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isEveryone() {
        return everyone;
    }

    public boolean needUpdateSelection() {
        return updateSelection;
    }

    public boolean isCloseNotJoin() {
        return closeNotJoin;
    }
}
