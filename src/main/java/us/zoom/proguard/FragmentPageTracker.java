package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import us.zoom.uicommon.track.PageTrackManager;

/**
 * Visible time of tracked page fragments (TrackConfig.trackPageShow): how often and how long
 * each fragment of a page was resumed. A page report (PageTracker.reportPage) logs the page record
 * with this state; the last state of each page stays available (findPage) for the page flow.
 */
public class FragmentPageTracker {
    private static final String TAG = "FragmentPageTracker";

    private static final FragmentPageTracker INSTANCE = new FragmentPageTracker();

    /** Resume/pause state of one fragment of a page. */
    public static class FragmentTrackState {
        @NonNull
        final String pageName;
        int resumeCount;
        long lastResumeTime;
        long visibleDuration;

        public FragmentTrackState(@NonNull TrackConfig trackConfig) {
            this.pageName = trackConfig.pageName;
        }

        /** Visible time so far, including a resume still running. */
        public long getVisibleDuration() {
            return lastResumeTime > 0 ? visibleDuration + (System.currentTimeMillis() - lastResumeTime) : visibleDuration;
        }

        @NonNull
        public String getCtxInfo() {
            return "resume=" + resumeCount + ",visible=" + getVisibleDuration();
        }

        @NonNull
        @Override
        public String toString() {
            return "FragmentTrackState{@" + pageName + ":" + getCtxInfo() + "}";
        }
    }

    @NonNull
    private final Map<String, FragmentTrackState> states = new HashMap<>();
    @NonNull
    private final Map<String, FragmentTrackState> lastStateOfPage = new HashMap<>();

    @NonNull
    public static FragmentPageTracker getInstance() {
        return INSTANCE;
    }

    @NonNull
    private static String keyOf(@NonNull Fragment fragment, @NonNull String pageName) {
        return pageName + "@" + System.identityHashCode(fragment);
    }

    public synchronized void onFragmentResume(@NonNull Fragment fragment, @NonNull TrackConfig trackConfig) {
        String key = keyOf(fragment, trackConfig.pageName);
        FragmentTrackState state = states.get(key);
        if (state == null) {
            state = new FragmentTrackState(trackConfig);
            states.put(key, state);
        }
        state.resumeCount++;
        state.lastResumeTime = System.currentTimeMillis();
        lastStateOfPage.put(trackConfig.pageName, state);
    }

    public synchronized void onFragmentPause(@NonNull Fragment fragment, @NonNull String pageName) {
        FragmentTrackState state = states.get(keyOf(fragment, pageName));
        if (state == null || state.lastResumeTime <= 0) {
            return;
        }
        state.visibleDuration += System.currentTimeMillis() - state.lastResumeTime;
        state.lastResumeTime = 0;
    }

    /** The fragment's state for the page, removed from tracking (a report ends it). */
    @Nullable
    public synchronized FragmentTrackState getTrackState(@NonNull Fragment fragment, @NonNull String pageName) {
        return states.remove(keyOf(fragment, pageName));
    }

    /** The last state reported or tracked for a page, if any. */
    @Nullable
    public synchronized FragmentTrackState findPage(@NonNull String pageName) {
        return lastStateOfPage.get(pageName);
    }

    public synchronized void report(@NonNull PageTrackManager.PageRecord record, @NonNull FragmentTrackState state) {
        lastStateOfPage.put(record.getPageName(), state);
        Logger2.info(TAG, "page report: %s %s", record, state.getCtxInfo());
    }
}
