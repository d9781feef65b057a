/*
 * Holds one choice row's fixed label, payload, check-mark drawable and spoken suffix, plus one
 * mutable chosen flag, which SelectableItemAdapter writes and reads when it draws the row.
 */
package us.zoom.proguard;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/** A row of a single- or multi-choice list: its title, the value it stands for, and the mark shown when it is chosen. */
public class SelectableItem<T> {
    private final String title;
    @Nullable
    private final T data;
    /**
     * Drawn as the check mark only while the item is chosen; otherwise the adapter passes 0.
     */
    @DrawableRes
    private final int selectedIcon;
    @Nullable
    private final String selectedDescription;
    /**
     * The only mutable field, so the chosen state lives in the item rather than in the adapter.
     */
    private boolean selected;

    public SelectableItem(String title, @Nullable T data, @DrawableRes int selectedIcon, @Nullable String selectedDescription,
        boolean selected) {
        this.title = title;
        this.data = data;
        this.selectedIcon = selectedIcon;
        this.selectedDescription = selectedDescription;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @DrawableRes
    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Nullable
    public String getSelectedDescription() {
        return selectedDescription;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
