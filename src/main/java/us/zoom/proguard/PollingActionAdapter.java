/*
 * Shows a polling action sheet's rows from the list the adapter holds: each row is inflated once,
 * then bound to its item. A tap hands control to the item, which flips a switch's check and then
 * tells the page, and afterwards only that row is rebound so its check box shows the new state.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.databinding.ZmPollingMoreActionItemBinding;

/** The rows of a polling action sheet: the action's name, a check box for a switch, a divider between rows. */
public class PollingActionAdapter extends ListDataAdapter<PollingActionItem> {

    public PollingActionAdapter(@Nullable Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZmPollingMoreActionItemBinding binding = ZmPollingMoreActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        PollingActionItem item = getItem(position);
        if (item == null) {
            return;
        }
        ZmPollingMoreActionItemBinding binding = ZmPollingMoreActionItemBinding.bind(holder.itemView);
        binding.actionName.setText(item.getName());
        binding.actionChecker.setVisibility(item.isCheckable() ? View.VISIBLE : View.GONE);
        binding.actionChecker.setChecked(item.isChecked());
        // The divider shows under every row but the last; with 3 rows, positions 0 and 1 show it
        // and position 2 hides it.
        binding.divider.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            item.onClick();
            // The position is read at tap time, since the one given to bind can be stale once rows
            // move.
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
    }
}
