/*
 * Holds one shortcut's display data and identity. ShortcutAdapter uses iconResId and labelResId
 * first, and falls back to label when the label resource is 0. The resource ids, label and appId
 * are fixed when the object is built, while iconPath and extra can still be set afterwards.
 */
package us.zoom.proguard;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * One compose-box shortcut: a built-in option (icon and label resources) or an app shortcut
 * (label, local icon path and the app's id; extra holds the app's action id).
 */
public class ShortcutData {
    private final int id;
    @DrawableRes
    private final int iconResId;
    @StringRes
    private final int labelResId;
    @Nullable
    private final String label;
    @Nullable
    private String iconPath;
    @Nullable
    private final String appId;
    /**
     * Untyped and null until setExtra is called, so a reader has to cast it to whatever type was
     * stored.
     */
    @Nullable
    private Object extra;

    /**
     * Pass 0 for iconResId or labelResId when the shortcut has none, because the adapter treats 0
     * as absent.
     */
    public ShortcutData(int id, @DrawableRes int iconResId, @StringRes int labelResId, @Nullable String label,
            @Nullable String iconPath, @Nullable String appId) {
        this.id = id;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.label = label;
        this.iconPath = iconPath;
        this.appId = appId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(@Nullable String iconPath) {
        this.iconPath = iconPath;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public Object getExtra() {
        return extra;
    }

    public void setExtra(@Nullable Object extra) {
        this.extra = extra;
    }
}
