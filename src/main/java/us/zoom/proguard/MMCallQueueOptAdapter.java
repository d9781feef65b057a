/*
 * Shows a list of call queue configs, each row with the queue's name and a checkable box bound to
 * the config's enable flag. setData replaces the list, updateData swaps in new configs for queues
 * already listed, and setOptEnable turns every box on or off; each of these redraws every row. A
 * tap flips only the row's box and reports the queue id and the new state to the listener. The
 * stored config is not changed by the tap, so the row shows config.getEnable() again on its next
 * bind.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The call queues the user may take calls from (zm_item_call_queue_opt): each queue's name and a check to receive
 * its calls. A tap flips the check and tells the listener; while opting is disabled the checks take no taps.
 */
public class MMCallQueueOptAdapter extends RecyclerView.Adapter<MMCallQueueOptAdapter.ViewHolder> {
    /**
     * Gets the queue id of the tapped row and the box's state after the flip.
     */
    public interface OnOptClickListener {
        void onOptChanged(String queueId, boolean enable);
    }

    /**
     * Rows follow the order setData received; updateData replaces entries in place and keeps their
     * positions.
     */
    @NonNull
    private final List<PhoneProtos.CmmPBXCallQueueConfig> queues = new ArrayList<>();
    @Nullable
    private OnOptClickListener listener;
    /**
     * Starts true, so boxes take taps until setOptEnable(false) is called.
     */
    private boolean optEnable = true;

    public void setOnOptClickListener(@Nullable OnOptClickListener listener) {
        this.listener = listener;
    }

    public void setData(@Nullable List<PhoneProtos.CmmPBXCallQueueConfig> list) {
        queues.clear();
        if (list != null) {
            queues.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Takes the given queues' new configs in place of the ones shown (matched by queue id). */
    public void updateData(@NonNull List<PhoneProtos.CmmPBXCallQueueConfig> list) {
        // Each incoming config replaces every listed config with the same queue id. A config whose
        // id is not listed is dropped, not added.
        for (PhoneProtos.CmmPBXCallQueueConfig config : list) {
            for (int i = 0; i < queues.size(); i++) {
                if (StringUtils.isSameString(queues.get(i).getUserCallQueueId(), config.getUserCallQueueId())) {
                    queues.set(i, config);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Nullable
    public PhoneProtos.CmmPBXCallQueueConfig getQueueConfig(@Nullable String queueId) {
        // Returns the first match in row order, or null when no listed queue has the id.
        for (PhoneProtos.CmmPBXCallQueueConfig config : queues) {
            if (StringUtils.isSameString(config.getUserCallQueueId(), queueId)) {
                return config;
            }
        }
        return null;
    }

    public void setOptEnable(boolean optEnable) {
        this.optEnable = optEnable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return queues.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_call_queue_opt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhoneProtos.CmmPBXCallQueueConfig config = queues.get(position);
        holder.name.setText(config.getCallQueueName());
        holder.check.setChecked(config.getEnable());
        holder.check.setEnabled(optEnable);
        // The listener is set again on every bind because holders are recycled; the lambda keeps
        // this row's config. Example: a row bound with enable true shows checked, and a tap
        // unchecks it and calls onOptChanged(id, false).
        holder.check.setOnClickListener(v -> {
            holder.check.setChecked(!holder.check.isChecked());
            if (listener != null) {
                listener.onOptChanged(config.getUserCallQueueId(), holder.check.isChecked());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final TextView name;
        @NonNull
        final CheckedTextView check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.callQueueName);
            check = itemView.findViewById(R.id.chkReceiveCallsFromSpecificCallQueue);
        }
    }
}
