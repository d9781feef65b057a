package us.zoom.proguard;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * One entry of a menu, action sheet or context menu: an action code, a label, an optional icon
 * (a drawable resource, -1 for none), a text color (0 keeps the row's default), whether it can be
 * chosen, and any data the caller attaches to it.
 */
public class BaseMenuItem {

    /** Check mark shown beside the selected entry. */
    @DrawableRes
    public static final int ICON_CHECK = R.drawable.zm_blue_checkmarks;
    /** Icon of an entry that names none of its own (the save entry). */
    @DrawableRes
    public static final int DEFAULT_ICON = R.drawable.zm_menu_icon_save_image;
    /** Share icon. */
    @DrawableRes
    public static final int ICON_SHARE = R.drawable.icon_menuitem_fileshare;

    private int action;
    @Nullable
    private String label;
    @Nullable
    private String subLabel;
    @ColorInt
    private int textColor;
    @DrawableRes
    private int iconRes = -1;
    private boolean showIcon;
    @Nullable
    private Drawable icon;
    @Nullable
    private String iconPath;
    @Nullable
    private CharSequence styledLabel;
    private int displayMode;
    private int gravity;
    private boolean enabled = true;
    private boolean selected;
    /** Whether the entry is only a separator line between rows. */
    private boolean divider;
    /** The data the caller attached (callers read it directly or through getExtraData). */
    @Nullable
    public Object extraData;
    @NonNull
    private final List<BaseMenuItem> subMenuItems = new ArrayList<>();

    public BaseMenuItem() {
    }

    public BaseMenuItem(int action, @Nullable String label) {
        this.action = action;
        this.label = label;
    }

    public BaseMenuItem(@Nullable String label, @Nullable Object extraData) {
        this.label = label;
        this.extraData = extraData;
    }

    public BaseMenuItem(@Nullable String label, @Nullable Drawable icon) {
        this.label = label;
        setIcon(icon);
    }

    public BaseMenuItem(int action, @Nullable String label, @Nullable Drawable icon) {
        this(label, icon);
        this.action = action;
    }

    public BaseMenuItem(int action, @Nullable String label, @ColorInt int textColor) {
        this(action, label);
        this.textColor = textColor;
    }

    public BaseMenuItem(int action, @Nullable String label, boolean showIcon) {
        this(action, label);
        this.showIcon = showIcon;
    }

    public BaseMenuItem(int action, @Nullable String label, @ColorInt int textColor, boolean showIcon) {
        this(action, label, textColor);
        this.showIcon = showIcon;
    }

    public BaseMenuItem(int action, @Nullable String label, boolean enabled, @DrawableRes int iconRes) {
        this(action, label);
        this.enabled = enabled;
        setIconRes(iconRes);
    }

    public BaseMenuItem(int action, @Nullable String label, @ColorInt int textColor, @DrawableRes int iconRes) {
        this(action, label, textColor);
        setIconRes(iconRes);
    }

    public int getAction() {
        return action;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    @Nullable
    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(@Nullable String subLabel) {
        this.subLabel = subLabel;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    /** Sets the icon; -1 (or 0) means none. */
    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        this.showIcon = iconRes > 0;
    }

    public boolean isShowIcon() {
        return showIcon && (iconRes > 0 || icon != null || iconPath != null);
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        this.showIcon = icon != null;
    }

    /** Path of a local image used as the icon (for example a downloaded app icon). */
    @Nullable
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(@Nullable String iconPath) {
        this.iconPath = iconPath;
    }

    /** The label with spans, when the row shows a styled text; null for the plain label. */
    @Nullable
    public CharSequence getStyledLabel() {
        return styledLabel;
    }

    public void setSpannable(@Nullable CharSequence styledLabel) {
        this.styledLabel = styledLabel;
    }

    /** How the row lays the entry out; 0 is the plain row, other values are the adapter's. */
    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /** Gravity of the label in its row (android.view.Gravity); 0 keeps the row's default. */
    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDisabled() {
        return !enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the entry is only a separator line between rows (menus skip it when picked). */
    public boolean isDivider() {
        return divider;
    }

    /** Whether this entry is the chosen one of a choice list (its row shows the check mark). */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Nullable
    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(@Nullable Object extraData) {
        this.extraData = extraData;
    }

    /** The attached data (same as getExtraData). */
    @Nullable
    public Object getData() {
        return extraData;
    }

    /** Entries of the submenu this entry opens; empty for a plain entry. */
    @NonNull
    public List<BaseMenuItem> getSubMenuItems() {
        return subMenuItems;
    }

    @NonNull
    @Override
    public String toString() {
        return label == null ? "" : label;
    }
}
