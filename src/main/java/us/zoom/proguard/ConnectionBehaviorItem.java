package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * A row of the room-connection behavior page (ZMCConnectionBehaviorFragment): the behavior's policy value, its title
 * and whether it is the chosen one.
 */
public class ConnectionBehaviorItem {
    private final int behavior;
    @NonNull
    private final String title;
    private boolean selected;

    public ConnectionBehaviorItem(int behavior, @NonNull String title, boolean selected) {
        this.behavior = behavior;
        this.title = title;
        this.selected = selected;
    }

    public int getBehavior() {
        return behavior;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
