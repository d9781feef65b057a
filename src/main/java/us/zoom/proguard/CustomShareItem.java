package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A share source the host program adds to the share sheet (the menu item's extra data): what a tap on it does. */
public class CustomShareItem {
    /** Runs when the user taps the item. */
    public interface Action {
        void onClick(@Nullable Context context, @NonNull CustomShareItem item);
    }

    @NonNull
    private final Action action;

    public CustomShareItem(@NonNull Action action) {
        this.action = action;
    }

    @NonNull
    public Action getAction() {
        return action;
    }
}
