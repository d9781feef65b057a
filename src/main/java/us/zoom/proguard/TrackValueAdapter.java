/*
 * Shows tracking-field values as full-width CheckedTextView rows built in code, one per
 * TrackValueItem, from a list the adapter owns and fills through setData. Binding sets each row's
 * text and check mark from its item and wires a tap that reports the row's current position to the
 * optional listener. The flag fixed at construction picks how getItemId derives ids.
 */
package us.zoom.proguard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a tracking field on the tracking-field page: one checkable row per value, the chosen one checked;
 * a tap goes to the listener with the row's position. With touch exploration on (isA11y) the rows keep stable ids
 * so the screen reader's focus stays on the tapped row when the list is set again.
 */
public class TrackValueAdapter extends RecyclerView.Adapter<TrackValueAdapter.ValueViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean mIsA11y;
    /**
     * Holds its own copy of the items, so later changes to the caller's list reach the rows only
     * through another setData.
     */
    @NonNull
    private final List<TrackValueItem> mItems = new ArrayList<>();
    /**
     * While null, taps are ignored.
     */
    @Nullable
    private OnItemClickListener mOnItemClickListener;

    public TrackValueAdapter(boolean isA11y) {
        mIsA11y = isA11y;
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Clearing first means a null list leaves the rows empty; notifyDataSetChanged rebinds every
     * row, since no diff is made.
     */
    public void setData(@Nullable List<TrackValueItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // safeString turns a null value into a string before hashCode, so equal value texts always
        // get equal ids; without the flag the default id is used.
        return mIsA11y ? StringUtils.safeString(mItems.get(position).getmTrackValue()).hashCode() : super.getItemId(position);
    }

    @NonNull
    @Override
    public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(parent.getContext());
        view.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 16 dp to pixels and truncates, e.g. density 1.5 gives 24 px.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new ValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ValueViewHolder holder, int position) {
        TrackValueItem item = mItems.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(item.getmTrackValue());
        view.setChecked(item.ismSelect());
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a moved row
            // reports where it is now, and a row being removed (NO_POSITION) reports nothing.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ValueViewHolder extends RecyclerView.ViewHolder {
        ValueViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
