package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One entry of an action sheet or list dialog: its text and optional icon, whether it can be
 * chosen, whether it is a destructive ("danger") or cancel entry, and what the owner acts on:
 * an action code, a type and any data object.
 */
public class ActionSheetItem {
    @NonNull
    private CharSequence text;
    @Nullable
    private MenuItemIcon icon;
    private boolean enabled = true;
    private boolean destructive;
    private boolean cancel;
    private int action;
    private int type;
    @Nullable
    private Object data;

    public ActionSheetItem(@NonNull CharSequence text) {
        this.text = text;
    }

    @NonNull
    public CharSequence getText() {
        return text;
    }

    public void setText(@NonNull CharSequence text) {
        this.text = text;
    }

    @Nullable
    public MenuItemIcon getIcon() {
        return icon;
    }

    public void setIcon(@Nullable MenuItemIcon icon) {
        this.icon = icon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A destructive entry (delete, leave) is shown in the danger colour. */
    public boolean isDestructive() {
        return destructive;
    }

    public void setDanger(boolean danger) {
        this.destructive = danger;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
    }

    public static class Builder {
        @NonNull
        private final ActionSheetItem item;

        public Builder(@NonNull CharSequence text) {
            item = new ActionSheetItem(text);
        }

        @NonNull
        public Builder setType(int type) {
            item.setType(type);
            return this;
        }

        @NonNull
        public Builder setEnabled(boolean enabled) {
            item.setEnabled(enabled);
            return this;
        }

        @NonNull
        public ActionSheetItem build() {
            return item;
        }
    }
}
