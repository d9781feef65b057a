/*
 * Keeps its own copy of the rows, so later changes to the caller's list do not show until setData
 * runs again. Each tap reads the holder's binding position when it happens. A row that moved since
 * binding therefore reports where it is now. A tap while the row is being removed (NO_POSITION) is
 * dropped.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.bo.BOObject;
import us.zoom.videomeetings.AppResources;

/**
 * The rooms of the breakout-room picker: each row shows the room's title and a check on the picked
 * one; a tap goes to the listener with the row's position. With accessibility on, each row reads
 * its title and whether it is selected.
 */
public class BORoomListAdapter extends RecyclerView.Adapter<BORoomListAdapter.ViewHolder> {

    /** Receives the taps on the rows. */
    public interface BORoomListAdapterItemClickListener {
        void onItemClick(@Nullable View view, int position);
    }

    private final boolean mAccessibilityEnabled;
    @NonNull
    private final List<BORoomItem> mItems = new ArrayList<>();
    @Nullable
    private BORoomListAdapterItemClickListener mOnItemClickListener;

    public BORoomListAdapter(boolean accessibilityEnabled) {
        mAccessibilityEnabled = accessibilityEnabled;
    }

    public void setmOnItemClickListener(@Nullable BORoomListAdapterItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Null clears the list. Every call redraws all rows, since notifyDataSetChanged reports no
     * finer change.
     */
    public void setData(@Nullable List<BORoomItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of the room id, or the position when the row has no room. It takes effect
        // only with stable ids, which this class does not turn on itself. Two ids with the same
        // hash would share an item id.
        BOObject bo = mItems.get(position).getBOObject();
        return bo != null ? bo.getBid().hashCode() : position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.zm_bo_room_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BORoomItem item = mItems.get(position);
        BOObject bo = item.getBOObject();
        // A row without a room shows an empty title.
        String name = bo != null ? bo.getName() : "";
        holder.name.setText(name);
        // INVISIBLE rather than GONE keeps the check's space, so the row's layout does not shift
        // when the selection changes.
        holder.check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        if (mAccessibilityEnabled) {
            String selected = item.isSelected()
                    ? holder.itemView.getContext().getString(AppResources.string.zm_accessibility_icon_item_selected_19247) : "";
            // trim drops the trailing space when the row is not selected, so "Room 1 " is read as
            // "Room 1".
            holder.itemView.setContentDescription((name + " " + selected).trim());
        }
        // Set on every bind, replacing the listener a recycled view had for its earlier row.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos);
            }
        });
    }

    /** A room row (zm_bo_room_item): its check mark and its title; the new-BO picker's rows too. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView check;
        public final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(AppResources.id.imUserSelect);
            name = itemView.findViewById(AppResources.id.txBoName);
        }
    }
}
