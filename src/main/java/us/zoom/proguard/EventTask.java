package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Work for a screen that must wait until the screen is active (for example a result that arrives
 * while it is paused). A named task replaces a still-queued task of the same name.
 */
public abstract class EventTask {

    @Nullable
    private final String mName;

    public EventTask() {
        this(null);
    }

    public EventTask(@Nullable String name) {
        mName = name;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void run(@NonNull EventTarget target);
}
