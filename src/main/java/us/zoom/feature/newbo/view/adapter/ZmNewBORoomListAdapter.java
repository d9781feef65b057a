package us.zoom.feature.newbo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.BORoomItem2;
import us.zoom.proguard.BORoomListAdapter;
import us.zoom.videomeetings.AppResources;

/**
 * The rooms of the new breakout-room picker: each row shows the room's name and how many are in it,
 * and a check on the picked one; a tap goes to the listener with the row's position. With
 * accessibility on, each row reads its name and whether it is selected.
 */
public class ZmNewBORoomListAdapter extends RecyclerView.Adapter<BORoomListAdapter.ViewHolder> {

    /** Receives the taps on the rows. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean mAccessibilityEnabled;
    @NonNull
    private final Context mContext;
    @NonNull
    private final List<BORoomItem2> mItems = new ArrayList<>();
    @Nullable
    private OnItemClickListener mOnItemClickListener;

    public ZmNewBORoomListAdapter(boolean accessibilityEnabled, @NonNull Context context) {
        mAccessibilityEnabled = accessibilityEnabled;
        mContext = context;
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(@Nullable List<BORoomItem2> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Puts {@code item} in the row at {@code position} and redraws that row. */
    public void updateItem(int position, @NonNull BORoomItem2 item) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    @NonNull
    @Override
    public BORoomListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(AppResources.layout.zm_bo_room_item, parent, false);
        return new BORoomListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BORoomListAdapter.ViewHolder holder, int position) {
        BORoomItem2 item = mItems.get(position);
        String name = item.getName() + " (" + item.getUserCount() + ")";
        holder.name.setText(name);
        holder.check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        if (mAccessibilityEnabled) {
            String selected = item.isSelected()
                    ? mContext.getString(AppResources.string.zm_accessibility_icon_item_selected_19247) : "";
            holder.itemView.setContentDescription((name + " " + selected).trim());
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos);
            }
        });
    }
}
