package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How long the online file viewer takes to open a file: the time of each named step (page created, view created, web
 * page started and finished) from the launch, logged when the page has loaded.
 */
public final class ViewerAnalytics {
    private static final String TAG = "ViewerAnalytics";

    private static long startTime = 0;
    @NonNull
    private static final Map<String, Long> marks = new LinkedHashMap<>();

    private ViewerAnalytics() {
    }

    public static synchronized void start() {
        startTime = System.currentTimeMillis();
    }

    /** The step took place now; not kept before start. */
    public static synchronized void mark(@NonNull String step) {
        if (startTime != 0) {
            marks.put(step, System.currentTimeMillis() - startTime);
        }
    }

    public static synchronized void report() {
        if (!marks.isEmpty()) {
            Logger2.info(TAG, "online file viewer steps (ms from launch): " + marks);
        }
    }

    public static synchronized void reset() {
        startTime = 0;
        marks.clear();
    }
}
