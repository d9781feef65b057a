package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A reply event of an app-bridge action (sent back to the web app): the event name and its payload. */
public class ZmActionResult {

    @NonNull
    private final String eventName;
    /** The event's payload (usually JSON text); null for none. */
    @Nullable
    public String payload;

    public ZmActionResult(@NonNull String eventName) {
        this.eventName = eventName;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }
}
