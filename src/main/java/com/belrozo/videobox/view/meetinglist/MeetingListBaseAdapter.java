package com.belrozo.videobox.view.meetinglist;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.List;

/**
 * The meeting list's adapter as its pages hold it: the items, the first and last start times the date picker
 * scrolls by, and the page that hears the rows' clicks.
 */
public abstract class MeetingListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What a meeting row hands to its page. */
    public interface OnItemViewClickListener {
        void onItemClick(ScheduledMeetingItem item);

        void onItemAction(ScheduledMeetingItem item);

        boolean canDeleteMeeting(long meetingNumber);

        /** A meeting of the list started or ended; true when the page handled it. */
        default boolean onMeetingStateChanged(long meetingNumber, boolean meetingRunningState) {
            return false;
        }

        /** True while the page wants the rows left as they are at {@code now} (no timed redraw). */
        default boolean isRefreshBlocked(long now) {
            return false;
        }
    }

    /** Where the list's items come from. */
    public interface DataSource {
        /** Loads the meetings around dateMillis; false when they are loaded already (nothing to wait for). */
        boolean loadDataForTime(long dateMillis, boolean pullRefresh);
    }

    @Nullable
    protected OnItemViewClickListener itemViewClickListener;
    @Nullable
    private DataSource dataSource;

    public void setOnItemViewClickListener(@Nullable OnItemViewClickListener itemListener) {
        this.itemViewClickListener = itemListener;
    }

    @Nullable
    public DataSource getDataSource() {
        return dataSource;
    }

    public abstract long getFirstItemStartTime();

    public abstract long getSecondItemStartTime();

    public abstract boolean isEmpty();

    public abstract void refreshVisibleItems();

    public abstract void setItems(@Nullable List<ScheduledMeetingItem> items);

    public abstract int findPositionByMeetingNo(long meetingNo);

    @Nullable
    public abstract ScheduledMeetingItem getItem(int position);
}
