package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The data of a filter menu row: its label and subtitle, whether it is picked, its filter type, and whether it opens a submenu. */
public interface DataItem {
    @Nullable
    String getLabel();

    boolean isSelected();

    int getFilterType();

    boolean hasSubItems();

    @Nullable
    String getSubtitle();

    void updateSelection(boolean selected);
}
