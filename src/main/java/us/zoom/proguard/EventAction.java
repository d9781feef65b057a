package us.zoom.proguard;

import androidx.annotation.Nullable;

/** An EventTask under the name some screens use. */
public abstract class EventAction extends EventTask {
    public EventAction() {
        super();
    }

    public EventAction(@Nullable String name) {
        super(name);
    }
}
