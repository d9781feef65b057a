package us.zoom.proguard;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An entry of the meeting's action sheets (more, share, audio, invite, participant actions). Besides
 * the menu item's own data it carries extras keyed by int, for an entry that stands for an object
 * (a share source, a live channel).
 */
public class ZmIncomingMenuItem extends BaseMenuItem {

    @NonNull
    private final SparseArray<Object> extras = new SparseArray<>();
    /** The app an invite or share entry sends through; null for other entries. */
    @Nullable
    public ResolveInfo resolveInfo;

    public ZmIncomingMenuItem(@Nullable String label, int action, @ColorInt int textColor) {
        super(action, label, textColor);
    }

    /** An entry standing for an object (a live channel's key or the channel itself). */
    public ZmIncomingMenuItem(@Nullable String label, int action, @Nullable Object extraData, @ColorInt int textColor) {
        super(action, label, textColor);
        setExtraData(extraData);
    }

    /** An entry whose icon (for example a check mark) shows only when showIcon is true. */
    public ZmIncomingMenuItem(@Nullable String label, int action, boolean showIcon, @DrawableRes int iconRes) {
        super(action, label);
        setIconRes(iconRes);
        setShowIcon(showIcon);
    }

    /** An entry with a second line under its label. */
    public ZmIncomingMenuItem(@Nullable String label, @Nullable String subLabel, int action, boolean showIcon,
            @DrawableRes int iconRes) {
        this(label, action, showIcon, iconRes);
        setSubLabel(subLabel);
    }

    public ZmIncomingMenuItem(@Nullable String label, int action, boolean showIcon, @DrawableRes int iconRes,
            @ColorInt int textColor) {
        this(label, action, showIcon, iconRes);
        setTextColor(textColor);
    }

    public ZmIncomingMenuItem(@Nullable String label, int action, boolean showIcon, @DrawableRes int iconRes,
            @Nullable Object extraData) {
        this(label, action, showIcon, iconRes);
        setExtraData(extraData);
    }

    /** A checkable entry: with no icon of its own a checked entry shows the check mark. */
    public ZmIncomingMenuItem(@Nullable String label, int action, boolean checked, @Nullable Drawable icon,
            @ColorInt int textColor) {
        super(action, label, textColor);
        if (icon != null) {
            setIcon(icon);
        } else {
            setIconRes(ICON_CHECK);
        }
        setShowIcon(checked);
    }

    /** An entry for an app that can send an invite or share (its name and icon). */
    public ZmIncomingMenuItem(@Nullable ResolveInfo resolveInfo, @Nullable CharSequence label, @Nullable Drawable icon,
            int action, @ColorInt int textColor) {
        super(action, label == null ? null : label.toString(), textColor);
        this.resolveInfo = resolveInfo;
        setIcon(icon);
    }

    public void putExtra(int key, @Nullable Object value) {
        extras.put(key, value);
    }

    @Nullable
    public Object getExtra(int key) {
        return extras.get(key);
    }
}
