package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Messages the apps module posts on the app's event bus (ZmEventBus). */
public final class ZappEventMessage {

    private ZappEventMessage() {
    }

    /** A side car event: its type (1: open the side car at the url in data) and data. */
    public static class Event {
        public final int type;
        @Nullable
        public final String data;

        public Event(int type, @Nullable String data) {
            this.type = type;
            this.data = data;
        }
    }
}
