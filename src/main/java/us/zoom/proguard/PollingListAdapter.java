/*
 * Shows PollingItem rows, each with its title, its quiz or poll label, the scheduled label, the
 * radio state and a divider. A row tap and a radio tap both report to the one PollingItemListener;
 * the radio tap first moves the selection onto that row. The adapter reads and writes the selected
 * flags on the PollingItem objects it was given. The list that holds those objects is its own.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPollingListItemBinding;

/**
 * The rows of the polling list: the poll's title and kind, a radio button picking the poll to launch (one at a
 * time), and the row itself opening the poll. With talkback on, rows keep stable ids (the poll's id).
 */
public class PollingListAdapter extends RecyclerView.Adapter<PollingListAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmPollingListItemBinding binding;

        ViewHolder(@NonNull ZmPollingListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    private final List<PollingItem> data;

    private final boolean withTalkback;

    @Nullable
    private PollingItemListener pollingItemListener;

    public PollingListAdapter(@NonNull List<PollingItem> data, boolean withTalkback) {
        // Only the list is copied, so later changes to the caller's list leave these rows alone.
        // The PollingItem objects are shared, though, so selection changes made here also show in
        // the caller's items.
        this.data = new ArrayList<>(data);
        this.withTalkback = withTalkback;
    }

    public void setPollingItemListener(@Nullable PollingItemListener listener) {
        pollingItemListener = listener;
    }

    @NonNull
    public List<PollingItem> getData() {
        // Returns the live backing list. Changing it without a notify call leaves the shown rows
        // out of step.
        return data;
    }

    public void setNewData(@NonNull List<PollingItem> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are given only when talkback is on. The id is the String hashCode of the poll id, so
        // a poll keeps its id when setNewData reorders the list.
        if (!withTalkback) {
            return RecyclerView.NO_ID;
        }
        return StringUtils.safeString(data.get(position).getPollingId()).hashCode();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ZmPollingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PollingItem poll = data.get(position);
        ZmPollingListItemBinding binding = holder.binding;
        binding.pollingItemTitle.setText(StringUtils.safeString(poll.getTitle()));
        binding.pollingItemType.setText(poll.isQuiz() ? R.string.zm_msg_quiz_title_271813 : R.string.zm_msg_polling_title_233656);
        binding.pollingItemScheduled.setVisibility(poll.isShowScheduleTime() ? View.VISIBLE : View.GONE);
        binding.pollingItemChecked.setChecked(poll.isSelected());
        // Hides the divider under the last row only: with 3 rows, positions 0 and 1 show it and
        // position 2 hides it.
        binding.divider.setVisibility(position < data.size() - 1 ? View.VISIBLE : View.GONE);
        // Each bind replaces the click handlers, so a recycled row never reports the poll it
        // showed before.
        binding.pollingItem.setOnClickListener(v -> {
            if (pollingItemListener != null) {
                pollingItemListener.onPollingItemClick(v, poll);
            }
        });
        binding.pollingItemChecked.setOnClickListener(v -> {
            // Each item's flag is set to whether it is the tapped poll, so exactly one stays
            // selected. All rows are redrawn because the previously selected row can be at any
            // position.
            for (PollingItem item : data) {
                item.setSelected(item == poll);
            }
            notifyDataSetChanged();
            if (pollingItemListener != null) {
                pollingItemListener.onPollingItemClick(v, poll);
            }
        });
    }
}
