package us.zoom.proguard;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * One action row of a monitored call's caller (MonitorCallCallerActionListItemView): its label and icon, whether it
 * may be used now, and the key and value its button hands the row's listener.
 */
public class CallerActionItem {
    @Nullable
    private final String actionKey;
    private final int actionValue;
    @Nullable
    private final String label;
    @DrawableRes
    private final int iconRes;
    private final boolean enabled;
    private final boolean showDivider;

    public CallerActionItem(@Nullable String actionKey, int actionValue, @Nullable String label, @DrawableRes int iconRes,
            boolean enabled, boolean showDivider) {
        this.actionKey = actionKey;
        this.actionValue = actionValue;
        this.label = label;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.showDivider = showDivider;
    }

    @Nullable
    public String getActionKey() {
        return actionKey;
    }

    public int getActionValue() {
        return actionValue;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
