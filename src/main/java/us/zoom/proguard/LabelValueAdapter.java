/*
 * Binds LabelValueItem rows into zm_ssov_item views for a RecyclerView. setData refills the
 * adapter's own list and redraws all rows. onBindViewHolder reads the row at that position and
 * sets both texts from string resource ids.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmSsovItemBinding;

/** Shows label / value rows (zm_ssov_item: the setting's name and its state) in the order given to setData. */
public class LabelValueAdapter extends RecyclerView.Adapter<LabelValueAdapter.ViewHolder> {

    @NonNull
    private final Context context;
    @NonNull
    private final List<LabelValueItem> items = new ArrayList<>();

    public LabelValueAdapter(@NonNull Context context) {
        this.context = context;
    }

    /** Replaces the rows with a copy of the list. */
    public void setData(@NonNull List<LabelValueItem> data) {
        items.clear();
        items.addAll(data);
        // No finer change events are sent, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new ViewHolder(ZmSsovItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabelValueItem item = items.get(position);
        // setText with an int looks up a string resource, so each item must hold valid resource
        // ids.
        holder.binding.ssosItemTvName.setText(item.getLabelRes());
        holder.binding.ssosItemTvValue.setText(item.getValueRes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSsovItemBinding binding;

        ViewHolder(@NonNull ZmSsovItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
