package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * What the user typed on the join page for the meeting being joined (its number and the screen
 * name), kept for the rest of the join in this process.
 */
public final class JoinInfoCache {
    @Nullable
    private static volatile String sConfNumber;
    @Nullable
    private static volatile String sScreenName;

    private JoinInfoCache() {
    }

    public static void setConfNumber(@Nullable String confNumber) {
        sConfNumber = confNumber;
    }

    public static void setScreenName(@Nullable String screenName) {
        sScreenName = screenName;
    }
}
