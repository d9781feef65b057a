/*
 * Adds page tracking to a fragment through default methods. Each method reads getTrackConfig and,
 * when it is non-null, forwards the event under the config's page name to PageTrackManager, or,
 * for resume and pause, to FragmentPageTracker. With the default null config every method does
 * nothing. reportPage ends tracking by removing the page's record and passing it with the
 * fragment's show state to FragmentPageTracker.report.
 */
package us.zoom.uicommon.track;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.FragmentPageTracker;
import us.zoom.proguard.PageTrackView;
import us.zoom.proguard.TrackConfig;

public interface PageTracker {
    @NonNull
    Fragment getFragment();

    @Nullable
    default TrackConfig getTrackConfig() {
        // The null default keeps tracking off for implementers that do not override it.
        return null;
    }

    default void onPageCreated() {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }
        PageTrackManager.getInstance().createRecord(trackConfig);
    }

    default void onViewCreated(@NonNull View view) {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        if (view instanceof PageTrackView) {
            ((PageTrackView) view).setPage(trackConfig.pageName);
        }

        PageTrackManager.getInstance().onViewCreated(trackConfig.pageName);
    }

    default void onLocalPageLoaded(boolean success) {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        PageTrackManager.getInstance().onDataLocalLoadEnd(trackConfig.pageName, success);
    }

    default void onDataStart() {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        PageTrackManager.getInstance().onDataLoadStart(trackConfig.pageName);
    }

    default void onPageLoadEnd(boolean success) {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        PageTrackManager.getInstance().onDataLoadEnd(trackConfig.pageName, success);
    }

    default void onPageSelected() {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        PageTrackManager.getInstance().onPageSelected(trackConfig.pageName);
    }

    default void onPageEnd() {
        // Page end always reports, regardless of trackPageShow and reportOnPause.
        reportPage();
    }

    default void onPageResume() {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        // Resume and pause reach FragmentPageTracker only when trackPageShow is set.
        if (trackConfig.trackPageShow) {
            FragmentPageTracker.getInstance().onFragmentResume(getFragment(), trackConfig);
        }
    }

    default void onPagePause() {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        if (trackConfig.trackPageShow) {
            FragmentPageTracker.getInstance().onFragmentPause(getFragment(), trackConfig.pageName);
            // With reportOnPause the record is removed and reported on every pause. Later events
            // are then ignored by PageTrackManager until onPageCreated creates a record again.
            if (trackConfig.reportOnPause) {
                reportPage();
            }
        }
    }

    default void appendPageMessage(@NonNull String message) {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        PageTrackManager.getInstance().appendMessage(trackConfig.pageName, message);
    }

    default void reportPage() {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig == null) {
            return;
        }

        // Removing first means a record is reported at most once; a second call finds nothing.
        PageTrackManager.PageRecord record = PageTrackManager.getInstance().removeRecord(trackConfig.pageName);
        FragmentPageTracker.FragmentTrackState state = null;
        if (trackConfig.trackPageShow) {
            state = FragmentPageTracker.getInstance().getTrackState(getFragment(), trackConfig.pageName);
        }

        // New objects replace missing ones so report always gets non-null arguments; a new
        // PageRecord has only pageCreateTime set.
        if (record == null) {
            record = new PageTrackManager.PageRecord(trackConfig);
        }
        if (state == null) {
            state = new FragmentPageTracker.FragmentTrackState(trackConfig);
        }

        FragmentPageTracker.getInstance().report(record, state);
    }
}
