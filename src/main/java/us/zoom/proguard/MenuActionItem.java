package us.zoom.proguard;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/** A row of an action sheet's menu: its label, the action it stands for and the colour of its text. */
public class MenuActionItem extends BaseMenuItem {

    public MenuActionItem(@Nullable String label, int action, @ColorInt int textColor) {
        super(action, label, textColor);
    }
}
