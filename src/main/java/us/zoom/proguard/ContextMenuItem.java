package us.zoom.proguard;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/** An entry of a chat context menu (message, file, contact, session menus): a label and its action code. */
public class ContextMenuItem extends BaseMenuItem {
    public ContextMenuItem(@Nullable String label, int action) {
        super(action, label);
    }

    public ContextMenuItem(@Nullable String label, int action, @ColorInt int textColor) {
        super(action, label, textColor);
    }

    public ContextMenuItem(int action, @Nullable String label) {
        super(action, label);
    }
}
