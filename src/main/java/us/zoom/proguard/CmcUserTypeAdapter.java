/*
 * Feeds a RecyclerView from its own copy of the items given to setData, inflating the platform
 * single-choice row for each entry. Each row shows the item's name and its checked state. A tap is
 * resolved to the holder's current adapter position at tap time and passed to the listener set
 * through setmOnItemClickListener. The listener may be absent, in which case taps do nothing.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the continuous-meeting-chat user type picker: one single-choice row per type, checked when the item
 * is selected; a tap goes to the listener with the row's position.
 */
public class CmcUserTypeAdapter extends RecyclerView.Adapter<CmcUserTypeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull View view, int position);
    }

    /** Rows show the selected item checked. */
    private final boolean mShowSelection;
    @NonNull
    private final List<CmcUserTypeItem> mItems = new ArrayList<>();
    @Nullable
    private OnItemClickListener mOnItemClickListener;

    public CmcUserTypeAdapter(boolean showSelection) {
        mShowSelection = showSelection;
    }

    /**
     * The items are copied, so later changes to the caller's list don't reach the adapter, and
     * null leaves no rows. notifyDataSetChanged redraws every row because no diff is computed.
     */
    public void setData(@Nullable List<CmcUserTypeItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The item's type serves as the row id, so two items of the same type report the same id.
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CmcUserTypeItem item = mItems.get(position);
        holder.textView.setText(item.getmTypeName());
        // When showSelection is false every row is unchecked, whatever isSelected says.
        holder.textView.setChecked(mShowSelection && item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row that
            // has moved since binding reports where it is now. NO_POSITION, seen while the row is
            // being removed, drops the tap.
            int pos = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final CheckedTextView textView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because the root view of simple_list_item_single_choice is a
            // CheckedTextView.
            textView = (CheckedTextView) itemView;
        }
    }
}
