package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The root view of a timed page (PageTracker.onViewCreated gives it the page's name): each time it
 * has drawn, it tells PageTrackManager.onDrawEnd, which records the page's first and final draw.
 */
public interface PageTrackView {
    void setPage(@Nullable String pageName);
}
