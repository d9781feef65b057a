package us.zoom.proguard;

import androidx.annotation.NonNull;

/** An AI Companion entry of a meeting's menu: the payload the AI Companion panel is handed when it is picked. */
public class AicMenuItem {
    @NonNull
    private final String payload;

    public AicMenuItem(@NonNull String payload) {
        this.payload = payload;
    }

    @NonNull
    public String getPayload() {
        return payload;
    }
}
