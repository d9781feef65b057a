/*
 * Lists mention groups, one row per group with its name and a pluralized member count. setData
 * replaces the whole list and redraws every row. Each bind sets a new click handler that reports
 * the group's id to whichever listener is set when the row is tapped.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmMentionGroupListItemBinding;

/** The rows of a mention group list: each group's name and member count; a tap hands on the group's id. */
public class MentionGroupAdapter extends RecyclerView.Adapter<MentionGroupAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onGroupSelected(@Nullable String groupId);
    }

    @NonNull
    private final List<IMProtos.MentionGroupInfo> groups = new ArrayList<>();
    @Nullable
    private OnItemClickListener listener;

    public void setOnClickListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows (none for null). */
    public void setData(@Nullable List<IMProtos.MentionGroupInfo> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ZmMmMentionGroupListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMProtos.MentionGroupInfo group = groups.get(position);
        holder.binding.txtMentionGroupName.setText(group.getName());
        // The count both picks the plural form and is the number formatted into it, so 1 gives the
        // singular text and 5 gives the plural text with 5.
        holder.binding.txtMentionGroupMemberCount.setText(holder.itemView.getResources()
                .getQuantityString(R.plurals.zm_mm_lbl_group_members_count_519218, group.getCount(), group.getCount()));
        // The listener is read at tap time, not at bind time, so a listener set or cleared later
        // still applies; with none set the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupSelected(group.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmMmMentionGroupListItemBinding binding;

        ViewHolder(@NonNull ZmMmMentionGroupListItemBinding binding) {
            // Keeps the binding so each bind reaches the row's views without looking them up
            // again.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
