/*
 * Backs the RecyclerView list of clashing meetings. setData copies the given list into the
 * adapter's own list and redraws every row. onBindViewHolder fills each row from the item's
 * scheduled meeting and wires its Join button to the listener passed at construction. The
 * constructor's context is used both to inflate rows and to format start times.
 */
package com.belrozo.videobox.fragment.shortcutAssist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmJoinMeetingConflictBinding;

/**
 * The rows of the join-meeting conflict dialog: each meeting's topic and start time with a Join
 * button that hands the meeting to the listener.
 */
public class ZmJoinMeetingShortcutsAdapter extends RecyclerView.Adapter<ZmJoinMeetingShortcutsAdapter.Holder> {

    /**
     * Receives the whole conflict item whose Join button was tapped, not just its meeting.
     */
    public interface OnItemClickListener {
        void onItemClick(ZmJoinMeetingShortcutConflictItem item);
    }

    /**
     * The adapter's own copy, changed only by setData, so later edits to the caller's list do not
     * show until setData is called again.
     */
    @NonNull
    private final List<ZmJoinMeetingShortcutConflictItem> items = new ArrayList<>();
    /**
     * May be null, in which case Join taps do nothing.
     */
    @Nullable
    private final OnItemClickListener listener;
    @NonNull
    private final Context context;

    public ZmJoinMeetingShortcutsAdapter(@Nullable OnItemClickListener listener, @NonNull Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A null list clears all rows. Duplicate items stay as separate rows.
     */
    public void setData(@Nullable List<ZmJoinMeetingShortcutConflictItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The whole list was replaced, so every row is redrawn rather than diffed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView attaches the row
        // itself.
        return new Holder(ZmJoinMeetingConflictBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ZmJoinMeetingShortcutConflictItem item = items.get(position);
        // An item without a meeting shows an empty topic and time, yet its Join button still hands
        // the item to the listener.
        ScheduledMeetingItem meeting = item.getScheduledMeetingItem();
        holder.binding.txtTopic.setText(meeting == null ? "" : StringUtils.safeString(meeting.getTopic()));
        holder.binding.txtTime.setText(meeting == null ? "" : TimeFormatUtil.formatTime(context, meeting.getStartTime()));
        holder.binding.btnJoin.setText(AppResources.string.zm_btn_join);
        // Rebound on every bind because holders are reused; the lambda captures the item at this
        // position.
        holder.binding.btnJoin.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmJoinMeetingConflictBinding binding;

        Holder(@NonNull ZmJoinMeetingConflictBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
