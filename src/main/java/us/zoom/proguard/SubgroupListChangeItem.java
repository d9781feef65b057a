/*
 * Carries one change to the meeting chat's subgroup list to the page: the sessions added and the
 * sessions removed, with flags passed through for subgroup support, a forced update and refreshing
 * the options.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** Subgroups added to or removed from the meeting chat (the core's sub chat events). */
public class SubgroupListChangeItem extends SessionLiveDataItem {
    private final boolean subgroupSupported;
    private final boolean forceUpdate;
    /**
     * The remove event sets this when the group the page shows is among those removed.
     */
    private final boolean refreshOptions;
    @NonNull
    private final List<String> addedItems;
    @NonNull
    private final List<String> removedSessionIds;
    @Nullable
    private final String selectedItem;

    public SubgroupListChangeItem(boolean subgroupSupported, boolean forceUpdate, boolean refreshOptions,
            @Nullable List<String> addedItems, @Nullable List<String> removedSessionIds, @Nullable String selectedItem) {
        this.subgroupSupported = subgroupSupported;
        this.forceUpdate = forceUpdate;
        this.refreshOptions = refreshOptions;
        // A null list becomes a new empty list, so the getters never return null and readers can
        // loop without checks; a list that is given is kept as it is, not copied, so later changes
        // by the caller show through.
        this.addedItems = addedItems == null ? new ArrayList<>() : addedItems;
        this.removedSessionIds = removedSessionIds == null ? new ArrayList<>() : removedSessionIds;
        this.selectedItem = selectedItem;
    }

    public boolean isSubgroupSupported() {
        return subgroupSupported;
    }

    public boolean needForceUpdate() {
        return forceUpdate;
    }

    public boolean needRefreshOptions() {
        return refreshOptions;
    }

    /** Session ids of the groups added. */
    @NonNull
    public List<String> getAddedItems() {
        return addedItems;
    }

    @NonNull
    public List<String> getRemovedSessionIds() {
        return removedSessionIds;
    }

    /** The session to select after the change, null to keep the selection. */
    @Nullable
    public String getSelectedItem() {
        return selectedItem;
    }
}
