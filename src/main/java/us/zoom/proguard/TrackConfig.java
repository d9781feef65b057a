package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * How a page is timed by PageTracker / PageTrackManager: its name (the key of its record) and the
 * options of its record. Pages subclass it with their own defaults.
 */
public class TrackConfig {
    @NonNull
    public final String pageName;
    /** The page's resume and pause go to FragmentPageTracker (visible time, report on pause). */
    public boolean trackPageShow;
    /** The page's data loads are timed (the page sets it; nothing reads it). */
    public boolean trackPageLoad;
    /** The page's scrolling is timed (the page sets it; nothing reads it). */
    public boolean trackPageScroll;
    /** With trackPageShow, the page is reported when it pauses. */
    public boolean reportOnPause;
    /** The record goes to the record callback at the first draw after local data. */
    public boolean dispatchOnDrawEnd;
    /** Only the first local data load is timed. */
    public boolean loadOnce;
    /** Data loads and draws are also told to the IM navigation timing (ImNavigationManager). */
    public boolean reportToIm;

    public TrackConfig(@NonNull String pageName) {
        this.pageName = pageName;
    }
}
