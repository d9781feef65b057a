package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * One row of the role change sheet: an ability (its option type) the core offers with the new role, its label and its
 * checked, enabled and visible state. The user's tick changes the checked state that the confirm sends back.
 */
public class RoleChangeOptionItem {
    private final int optionType;
    @NonNull
    private final String text;
    private boolean checked;
    private final boolean enabled;
    private final boolean visible;

    public RoleChangeOptionItem(int optionType, @NonNull String text, boolean checked, boolean enabled, boolean visible) {
        this.optionType = optionType;
        this.text = text;
        this.checked = checked;
        this.enabled = enabled;
        this.visible = visible;
    }

    public int getOptionType() {
        return optionType;
    }

    @NonNull
    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
