package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The chat session a screen shows, as it is passed on to the AI Companion panel. */
public class CommonTransmitData {
    @Nullable
    public String sessionId;
    @Nullable
    public String sessionName;
    public boolean isGroup;
    /** Server time (ms) up to which the user has read the session. */
    public long lastReadTime;
}
