package us.zoom.proguard;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/** A row of a bottom sheet's list: a menu item with a second line (subLabel), an icon and, where given, a text slot (iconPath) and data. */
public class BottomSheetMenuItem extends BaseMenuItem {

    public BottomSheetMenuItem(int action, @Nullable String label, @Nullable String subLabel, @DrawableRes int iconRes) {
        super(action, label);
        setSubLabel(subLabel);
        setIconRes(iconRes);
    }

    public BottomSheetMenuItem(int action, @Nullable String label, @Nullable String subLabel, @Nullable String iconPath,
            @DrawableRes int iconRes, @Nullable Object extraData) {
        this(action, label, subLabel, iconRes);
        setIconPath(iconPath);
        setExtraData(extraData);
    }
}
