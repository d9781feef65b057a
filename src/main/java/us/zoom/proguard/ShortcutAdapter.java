/*
 * Shows ShortcutItems as rows of an icon and a label, binds each row from the item's ShortcutData,
 * and runs the item's listener on a tap. setItems replaces the whole list and redraws every row.
 * getItems returns the list the adapter itself reads, so a change made through it shows only after
 * a notify call.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/** The compose box's shortcut rows (zm_phone_input_operation_item): icon and label; a tap runs the item. */
public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ViewHolder> {
    @NonNull
    private final List<ShortcutItem> items = new ArrayList<>();

    /**
     * The items are copied into the adapter's own list, so later changes to newItems don't reach
     * the adapter. Passing getItems() back in clears that list before copying it, which leaves the
     * adapter empty.
     */
    public void setItems(@NonNull List<ShortcutItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    public List<ShortcutItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_phone_input_operation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShortcutItem item = items.get(position);
        ShortcutData data = item.getData();
        // A label resource id wins over the text label, and 0 counts as no resource. For example,
        // an app shortcut with labelResId 0 shows its label string.
        holder.label.setText(data.getLabelResId() != 0 ? holder.itemView.getContext().getString(data.getLabelResId()) : data.getLabel());
        if (data.getIconResId() != 0) {
            holder.icon.setImageResource(data.getIconResId());
        } else {
            // Recycled views keep their old content, so without this a row with no icon resource
            // would show the previous row's icon.
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the tap happens, so a listener set after binding still
            // runs.
            SmsTransformFunction listener = item.getShortcutOptClickListener();
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ImageView icon;
        @NonNull
        final TextView label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageOpt);
            label = itemView.findViewById(R.id.txtOptDesc);
        }
    }
}
