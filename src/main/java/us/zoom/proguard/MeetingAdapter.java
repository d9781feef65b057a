/*
 * Keeps its own list of meetings and binds one row to each entry in list order. setData copies the
 * given items into that list, so later changes to the caller's list do not reach the adapter until
 * setData runs again. Each bind rewrites every view of the row, including the tag, the listeners
 * and the start button's visibility, because RecyclerView reuses rows for other positions.
 */
package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmItemSigleLatestUpcomingMeetingItemBinding;

/**
 * The user's upcoming meetings, one row each (topic, time, meeting id, host); a row carries its
 * ScheduledMeetingItem as its tag and hands taps to the ItemClickListener. In pick-only lists (a meeting is
 * picked, not started) the rows have no start/join button.
 */
public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.MeetingHolder> {

    /**
     * Both callbacks receive the tapped row view, so a handler reads the meeting from v.getTag().
     */
    public interface ItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * When null, rows are inflated with the RecyclerView's own context.
     */
    @Nullable
    private final Context context;
    /**
     * Fixed at construction; it decides the start button's visibility for every row.
     */
    private final boolean pickOnly;
    @Nullable
    private final ItemClickListener listener;
    /**
     * Owned by the adapter. getData returns this same list, so editing it directly skips the
     * change notification that setData sends.
     */
    @NonNull
    private final List<ScheduledMeetingItem> data = new ArrayList<>();

    public MeetingAdapter(@Nullable Context context, boolean pickOnly, @Nullable ItemClickListener listener) {
        this.context = context;
        this.pickOnly = pickOnly;
        this.listener = listener;
    }

    /**
     * A null list empties the adapter; in both cases every row is redrawn.
     */
    public void setData(@Nullable List<ScheduledMeetingItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    public List<ScheduledMeetingItem> getData() {
        return data;
    }

    @NonNull
    @Override
    public MeetingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new MeetingHolder(ZmItemSigleLatestUpcomingMeetingItemBinding.inflate(
                LayoutInflater.from(context != null ? context : parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingHolder holder, int position) {
        ScheduledMeetingItem item = data.get(position);
        Context rowContext = holder.itemView.getContext();
        ZmItemSigleLatestUpcomingMeetingItemBinding row = holder.row;
        row.txtTopic.setText(item.getTopic());
        // The end is the start plus the duration in minutes times 60,000 ms; for example, a 30
        // minute meeting ends 1,800,000 ms after its real start time.
        row.txtTime.setText(DateUtils.formatDateRange(rowContext, item.getRealStartTime(),
                item.getRealStartTime() + item.getDuration() * DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        row.txtMeetingId.setText(rowContext.getString(AppResources.string.zm_lbl_meeting_id) + " " + item.getMeetingNo());
        row.txtHostId.setText(item.getHostName());
        row.btnStart.setVisibility(pickOnly ? View.GONE : View.VISIBLE);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v);
            }
        });
        // Returns true, which consumes the long press, only when a listener exists; otherwise it
        // returns false and the press is left unhandled.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(v);
            }
            return listener != null;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the row's binding so that binding a row needs no view lookups.
     */
    static class MeetingHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmItemSigleLatestUpcomingMeetingItemBinding row;

        MeetingHolder(@NonNull ZmItemSigleLatestUpcomingMeetingItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
