package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One row of the meeting chat's subgroup list: the sub chat group ("MAIN_GROUP_EVERYONE" for the
 * meeting's main chat), its chat session, name and sort key, whether it is a private (two-member)
 * group and whether it is the main chat.
 */
public class SubgroupItem {
    @Nullable
    private final String groupId;
    @Nullable
    private final String sessionId;
    @Nullable
    private final String groupName;
    @Nullable
    private final String sortKey;
    private final boolean isPrivateGroup;
    private final boolean isMainGroup;
    @Nullable
    private String accessibilityDescription;

    public SubgroupItem(@Nullable String groupId, @Nullable String sessionId, @Nullable String groupName,
            @Nullable String sortKey, boolean isPrivateGroup, boolean isMainGroup) {
        this.groupId = groupId;
        this.sessionId = sessionId;
        this.groupName = groupName;
        this.sortKey = sortKey;
        this.isPrivateGroup = isPrivateGroup;
        this.isMainGroup = isMainGroup;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    @Nullable
    public String getGroupName() {
        return groupName;
    }

    @Nullable
    public String getSortKey() {
        return sortKey;
    }

    public boolean isPrivateGroup() {
        return isPrivateGroup;
    }

    public boolean isMainGroup() {
        return isMainGroup;
    }

    @Nullable
    public String getAccessibilityDescription() {
        return accessibilityDescription;
    }

    /** The row's spoken text: the description, then "position of count" (1-based). */
    public void setAccessibilityDescription(@NonNull String description, int position, int count) {
        accessibilityDescription = description + " " + position + "/" + count;
    }
}
