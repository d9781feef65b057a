package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Chat jids. */
public final class JidUtils {
    private JidUtils() {
    }

    /** The jid an @all mention of the session carries: the session's own jid. */
    @Nullable
    public static String getAtAllJid(@Nullable String sessionId) {
        return sessionId;
    }
}
