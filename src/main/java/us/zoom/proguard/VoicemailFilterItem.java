package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of the voicemail filter menu: a filter type (2 unread, 4 follow-up, 8 lines, 32 VIP contacts,
 * 64 prioritization, 128 conversations), or one line or one topic of the lines / prioritization submenus.
 */
public class VoicemailFilterItem extends DividerDataItem {
    private static final int FILTER_LINES = 8;
    private static final int FILTER_PRIORITIZATION = 64;

    private final int filterType;
    @Nullable
    private final String label;
    @Nullable
    private String summary;
    private boolean selected;
    @Nullable
    private final VoicemailFilter filter;
    @Nullable
    private final PrioritizationInfo prioritization;

    public VoicemailFilterItem(int filterType, @Nullable String label) {
        this.filterType = filterType;
        this.label = label;
        this.filter = null;
        this.prioritization = null;
    }

    public VoicemailFilterItem(@NonNull VoicemailFilter filter) {
        this.filterType = 0;
        this.label = filter.getLabel();
        this.selected = filter.isChecked();
        this.filter = filter;
        this.prioritization = null;
    }

    public VoicemailFilterItem(@NonNull PrioritizationInfo prioritization) {
        this.filterType = 0;
        this.label = prioritization.getLabel();
        this.selected = prioritization.isChecked();
        this.filter = null;
        this.prioritization = prioritization;
    }

    @Nullable
    public VoicemailFilter getFilter() {
        return filter;
    }

    @Nullable
    public PrioritizationInfo getPrioritization() {
        return prioritization;
    }

    /** A line of the lines submenu. */
    public boolean isLineFilter() {
        return filter != null;
    }

    /** A topic of the prioritization submenu. */
    public boolean isPriorityFilter() {
        return prioritization != null;
    }

    /** The line's or the topic's id; null for a filter type row. */
    @Nullable
    public String getId() {
        if (filter != null) {
            return filter.getId();
        }
        return prioritization != null ? prioritization.getId() : null;
    }

    /** Its texts are resolved when it is built, so showing it needs nothing from the context. */
    public void init(@NonNull Context context) {
    }

    /** What is picked in the row's submenu, shown under its label. */
    public void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    @Nullable
    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getFilterType() {
        return filterType;
    }

    @Override
    public boolean hasSubItems() {
        return filterType == FILTER_LINES || filterType == FILTER_PRIORITIZATION;
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return summary;
    }

    @Override
    public void updateSelection(boolean selected) {
        setChecked(selected);
    }
}
