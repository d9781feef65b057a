package app.configfetch;

import java.util.concurrent.TimeUnit;

/** Fetch settings of the remote config client. */
public final class ConfigFetchHandler {
    /** Default minimum time between two fetches, in seconds: 12 hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = TimeUnit.HOURS.toSeconds(12);

    private ConfigFetchHandler() {
    }
}
