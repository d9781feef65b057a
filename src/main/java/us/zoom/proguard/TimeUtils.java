package us.zoom.proguard;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Timing helpers of the phone module's server queries.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A random delay in [0, maxMillis) for an asynchronous (lazy) server query, so the queries of
     * many clients after the same event do not reach the server at once. 0 for a non-positive bound.
     */
    public static int randomDelay(int maxMillis) {
        if (maxMillis <= 0) {
            return 0;
        }
        return ThreadLocalRandom.current().nextInt(maxMillis);
    }
}
