/*
 * Event item naming one subgroup's session and new name, with whether the page is on the Everyone
 * chat and whether its options need refreshing; the status events in SubgroupThreadsModel post it
 * with a null session and name.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** One subgroup changed: renamed, left, its sub chat switched on or off, or an operation on it answered. */
public class SubgroupNameChangeItem extends SessionLiveDataItem {
    @Nullable
    private final String sessionId;
    @Nullable
    private final String name;
    private final boolean everyone;
    /**
     * On a leave event this is true when the left session is the one the page has open; when sub
     * chat is switched off, it is true when the page is not on Everyone.
     */
    private final boolean refreshOptions;

    public SubgroupNameChangeItem(@Nullable String sessionId, @Nullable String name, boolean everyone,
            boolean refreshOptions) {
        this.sessionId = sessionId;
        this.name = name;
        this.everyone = everyone;
        this.refreshOptions = refreshOptions;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public boolean isEveryone() {
        return everyone;
    }

    public boolean needRefreshOptions() {
        return refreshOptions;
    }
}
