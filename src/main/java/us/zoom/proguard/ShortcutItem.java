/*
 * Pairs a ShortcutData with an optional tap listener. ShortcutAdapter binds the data and calls the
 * listener's onClick when the row is tapped. While the listener is null, a tap does nothing.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A row of the compose box's shortcuts (ShortcutAdapter): its data and what a tap runs. */
public class ShortcutItem {
    @NonNull
    private final ShortcutData data;
    @Nullable
    private SmsTransformFunction shortcutOptClickListener;
    private boolean first;
    private int type;

    /**
     * Without a listener, tapping the row does nothing until setShortcutOptClickListener supplies
     * one.
     */
    public ShortcutItem(@NonNull ShortcutData data) {
        this.data = data;
    }

    public ShortcutItem(@NonNull ShortcutData data, @Nullable SmsTransformFunction shortcutOptClickListener) {
        this.data = data;
        this.shortcutOptClickListener = shortcutOptClickListener;
    }

    @NonNull
    public ShortcutData getData() {
        return data;
    }

    @Nullable
    public SmsTransformFunction getShortcutOptClickListener() {
        return shortcutOptClickListener;
    }

    public void setShortcutOptClickListener(@Nullable SmsTransformFunction shortcutOptClickListener) {
        this.shortcutOptClickListener = shortcutOptClickListener;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setType(int type) {
        this.type = type;
    }
}
