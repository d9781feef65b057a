package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items of type T, with item click and long-click reported to
 * one listener. Subclasses create and bind the rows; the list operations notify the view.
 */
public abstract class ListDataAdapter<T> extends RecyclerView.Adapter<ListDataAdapter.RecyclerViewHolder> {
    /** Row taps and long presses, with the row's adapter position. */
    public interface OnRecyclerViewListener {
        void onItemClick(@Nullable View view, int position);

        default boolean onItemLongClick(@Nullable View view, int position) {
            return false;
        }
    }

    /** The listener under the name most callers use. */
    public interface OnItemClickListener extends OnRecyclerViewListener {
    }

    /** View holder of every ListDataAdapter row. */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    protected final List<T> mData = new ArrayList<>();
    @Nullable
    protected Context mContext;
    @Nullable
    protected OnRecyclerViewListener mListener;

    protected ListDataAdapter(@Nullable Context context) {
        mContext = context;
    }

    public void setOnRecyclerViewListener(@Nullable OnRecyclerViewListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        setOnRecyclerViewListener(listener);
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void setData(@Nullable Collection<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addItem(@NonNull T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void addItem(int position, @NonNull T item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(@Nullable Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Replaces the item at a data index and refreshes its row; indexes outside the data are ignored. */
    public void update(int position, T item) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeItem(@Nullable T item) {
        removeItem(mData.indexOf(item));
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** Whether row 0 is a header rather than an item; subclasses with a header row say so. */
    public boolean hasHeader() {
        return false;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Rows report taps to the listener once they are on screen. */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        bindClickListener(holder);
    }

    /** The row reports its taps and long presses to the listener (a subclass may bind while binding the row). */
    protected void bindClickListener(@NonNull RecyclerViewHolder holder) {
        if (mListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            return mListener != null && position != RecyclerView.NO_POSITION && mListener.onItemLongClick(v, position);
        });
    }
}
