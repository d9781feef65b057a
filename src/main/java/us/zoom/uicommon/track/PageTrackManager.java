/*
 * Collects per-page load timing into PageRecord objects held in one process-wide instance and
 * keyed by page name. A page's record is created once. Lifecycle calls then stamp wall-clock times
 * on it: view creation, data load start, local load end, remote load end, selection, and the first
 * and final draw. onDrawEnd fills the first draw only after a local load has ended and the final
 * draw only after a remote load has ended, so the order of those calls decides which slot a draw
 * lands in. Records leave the map through removeRecord, which hands drawn records to the
 * registered callback, and several events are also forwarded to ImNavigationManager when the
 * config sets reportToIm.
 */
package us.zoom.uicommon.track;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import us.zoom.proguard.ImNavigationManager;
import us.zoom.proguard.TrackConfig;

public class PageTrackManager {
    private static final String TAG = "PageTrack";

    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed instance published
     * under the lock.
     */
    private static volatile PageTrackManager instance;

    @NonNull
    private final Map<String, PageRecord> records;
    @Nullable
    private PageRecordCallback recordCallback;

    public interface PageRecordCallback {
        void onRecordReady(@NonNull PageRecord record);
    }

    /**
     * Timestamps are epoch milliseconds and 0 means the event has not happened; the durations
     * below treat non-positive values as unset and return -1 when they cannot be computed.
     */
    public static class PageRecord {
        long pageCreateTime;
        long viewCreateTime;
        long dataLoadStartTime;
        long dataLoadEndTime;
        long dataLocalLoadStartTime;
        long dataLocalLoadEndTime;
        boolean dataLocalSuccess;
        boolean dataSuccess;
        long pageSelectedTime;
        long firstDrawEndTime;
        long finalDrawEndTime;

        @NonNull
        TrackConfig trackConfig;
        @Nullable
        String message;

        public PageRecord(@NonNull TrackConfig trackConfig) {
            this.trackConfig = trackConfig;
            // Stamped at construction, so every other time is measured against the moment the
            // record was created.
            this.pageCreateTime = System.currentTimeMillis();
        }

        @NonNull
        private String formatTime(long time) {
            if (time <= 0) {
                return time + "(0)";
            }
            return time + "(" + (time - pageCreateTime) + ")";
        }

        public long getTotalDuration() {
            if (pageCreateTime <= 0) {
                return -1;
            }
            // Prefers the final draw and subtracts the time the page waited between view creation
            // and selection. Example: created 1000, view 1100, selected 1600, final draw 1900
            // gives 900 - 500 = 400. Falls back to the first-draw duration when only the first
            // draw happened.
            if (finalDrawEndTime > 0) {
                long total = finalDrawEndTime - pageCreateTime;
                if (pageSelectedTime > 0 && pageSelectedTime > viewCreateTime && pageSelectedTime < finalDrawEndTime) {
                    total -= (pageSelectedTime - viewCreateTime);
                }
                return total;
            } else if (firstDrawEndTime > 0) {
                return getFirstDrawDuration();
            }
            return -1;
        }

        public long getFirstDrawDuration() {
            if (pageCreateTime <= 0 || firstDrawEndTime <= 0) {
                return -1;
            }
            long first = firstDrawEndTime - pageCreateTime;
            // Uses <= here, unlike the strict < in getTotalDuration, so a selection stamped in the
            // same millisecond as the first draw is still subtracted.
            if (pageSelectedTime > 0 && pageSelectedTime > viewCreateTime && pageSelectedTime <= firstDrawEndTime) {
                first -= (pageSelectedTime - viewCreateTime);
            }
            return first;
        }

        public long getDataLocalLoadDuration() {
            // Both times default to 0, so a page with no local load reports 0 rather than -1.
            if (dataLocalLoadEndTime >= dataLocalLoadStartTime) {
                return dataLocalLoadEndTime - dataLocalLoadStartTime;
            }
            return -1;
        }

        public long getDataLoadDuration() {
            // Start and end hold only the latest call's values, since each onDataLoadStart and
            // onDataLoadEnd overwrites them.
            if (dataLoadEndTime >= dataLoadStartTime) {
                return dataLoadEndTime - dataLoadStartTime;
            }
            return -1;
        }

        public long getLoadToFinalDrawDuration() {
            if (dataLoadEndTime > 0 && finalDrawEndTime > 0) {
                long result = finalDrawEndTime - dataLoadEndTime;

                // 如果是 切换页面 导致的较长耗时的，则排除掉
                if (pageSelectedTime > 0 && pageSelectedTime > dataLoadEndTime && pageSelectedTime <= finalDrawEndTime) {
                    // Example: remote data ends at 2000, page selected at 2300, final draw at 2500
                    // gives 500 - 300 = 200.
                    result -= (pageSelectedTime - dataLoadEndTime);
                }

                return result;
            }

            return -1;
        }

        @NonNull
        public String getPageName() {
            return trackConfig.pageName;
        }

        @NonNull
        @Override
        public String toString() {
            return "PageRecord{" +
                    "@" + trackConfig.pageName +
                    ":total=" + getTotalDuration() +
                    ", first=" + getFirstDrawDuration() +
                    ", pageCreated=" + pageCreateTime +
                    ", viewCreated=" + formatTime(viewCreateTime) +
                    ", (last)dataLoadStart=" + formatTime(dataLoadStartTime) +
                    ", dataLocalLoadStart=" + formatTime(dataLocalLoadStartTime) +
                    ", dataLocalLoadEnd=" + formatTime(dataLocalLoadEndTime) +
                    ", dataLocalSuccess=" + dataLocalSuccess +
                    ", (last)dataLoadEnd=" + formatTime(dataLoadEndTime) +
                    ", dataSuccess=" + dataSuccess +
                    ", pageSelected=" + formatTime(pageSelectedTime) +
                    ", firstDrawEnd=" + formatTime(firstDrawEndTime) +
                    ", finalDrawEnd=" + formatTime(finalDrawEndTime) +
                    '}';
        }
    }

    @NonNull
    public static PageTrackManager getInstance() {
        // Fast path without locking; the second null check inside the lock stops two threads from
        // both constructing an instance.
        if (instance != null) {
            return instance;
        }

        synchronized (PageTrackManager.class) {
            if (instance == null) {
                instance = new PageTrackManager();
            }
            return instance;
        }
    }

    private PageTrackManager() {
        records = new HashMap<>();
    }

    public void setRecordCallback(@Nullable PageRecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public void createRecord(@NonNull TrackConfig trackConfig) {
        // A repeated createRecord for the same page keeps the existing record and its original
        // pageCreateTime.
        PageRecord record = records.get(trackConfig.pageName);
        if (record != null) {
            return;
        }

        record = new PageRecord(trackConfig);
        records.put(trackConfig.pageName, record);
    }

    public void onDataLoadStart(@NonNull String pageName) {
        PageRecord record = records.get(pageName);
        if (record == null) {
            return;
        }
        record.dataLoadStartTime = System.currentTimeMillis();
        if (record.trackConfig.reportToIm) {
            ImNavigationManager.getInstance().onDataLoadStart();
        }
    }

    public void onDataLoadEnd(@NonNull String pageName, boolean success) {
        PageRecord record = records.get(pageName);
        if (record == null) {
            return;
        }

        record.dataLoadEndTime = System.currentTimeMillis();
        record.dataSuccess = success;

        if (record.trackConfig.reportToIm) {
            ImNavigationManager.getInstance().onDataLoadEnd();
        }
    }

    public void onDataLocalLoadEnd(@NonNull String pageName, boolean success) {
        PageRecord record = records.get(pageName);
        if (record == null) {
            return;
        }

        // only the first local load is recorded when configured so
        if (record.trackConfig.loadOnce && record.dataLocalLoadStartTime > 0) {
            return;
        }

        // The local load has no start call of its own and borrows the latest remote-load start, so
        // onDataLoadStart must run first for a non-zero start; the loadOnce guard above only takes
        // effect once that start was set.
        record.dataLocalLoadStartTime = record.dataLoadStartTime;
        record.dataLocalLoadEndTime = System.currentTimeMillis();
        record.dataLocalSuccess = success;

        if (record.trackConfig.reportToIm) {
            ImNavigationManager.getInstance().onDataLocalLoadEnd();
        }
    }

    public void onPageSelected(@NonNull String pageName) {
        PageRecord record = records.get(pageName);
        if (record == null) {
            return;
        }

        // Keeps the first selection after the current view was created. A missing selection, or
        // one stamped at or before viewCreateTime, is replaced, so a recreated view allows a new
        // stamp.
        if (record.pageSelectedTime <= 0 || record.pageSelectedTime <= record.viewCreateTime) {
            record.pageSelectedTime = System.currentTimeMillis();
        }
    }

    public void onViewCreated(@NonNull String pageName) {
        PageRecord record = records.get(pageName);
        if (record == null) {
            return;
        }

        // Overwritten on each call, so a recreated view moves the base that selection delay is
        // measured from.
        record.viewCreateTime = System.currentTimeMillis();
    }

    public void appendMessage(@NonNull String pageName, @NonNull String message) {
        PageRecord record = records.get(pageName);
        if (record == null) {
            return;
        }

        // Messages accumulate joined by semicolons: appending a then b yields a;b.
        if (TextUtils.isEmpty(record.message)) {
            record.message = message;
        } else {
            record.message += ";" + message;
        }
    }

    public void onDrawEnd(@NonNull String pageName) {
        PageRecord record = records.get(pageName);
        if (record == null) {
            return;
        }

        // first draw after local data, final draw after remote data
        if (record.firstDrawEndTime <= 0 && record.dataLocalLoadEndTime > 0) {
            record.firstDrawEndTime = System.currentTimeMillis();
            if (record.trackConfig.dispatchOnDrawEnd) {
                dispatchRecord(pageName, record);
            }
        } else if (record.finalDrawEndTime <= 0 && record.dataLoadEndTime > 0) {
            record.finalDrawEndTime = System.currentTimeMillis();
            if (record.trackConfig.reportToIm) {
                ImNavigationManager.getInstance().onPageDrawEnd(pageName);
            }
        }
    }

    @Nullable
    public PageRecord removeRecord(@NonNull String pageName) {
        PageRecord record = records.remove(pageName);
        if (recordCallback != null) {
            // Records with no draw time are removed without reaching the callback; the record is
            // returned either way, or null if the page had none.
            if (record != null && (record.firstDrawEndTime > 0 || record.finalDrawEndTime > 0)) {
                recordCallback.onRecordReady(record);
            }
        }
        return record;
    }

    private void dispatchRecord(@NonNull String pageName, @NonNull PageRecord record) {
        // The record stays in the map after this, so a later removeRecord passes the same record
        // to the callback again.
        if (recordCallback != null) {
            recordCallback.onRecordReady(record);
        }

        if (record.trackConfig.reportToIm) {
            ImNavigationManager.getInstance().onPageDrawEnd(pageName);
        }
    }
}
