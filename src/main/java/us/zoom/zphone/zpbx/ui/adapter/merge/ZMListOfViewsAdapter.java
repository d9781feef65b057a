/*
 * A list adapter whose rows are the views themselves, one per position, and whose rows all report
 * as not enabled. Views either come from a supplied list that is used directly, or are built
 * lazily. In the lazy case, createView (which subclasses must override) builds each view, and the
 * result is cached in its slot. Each row gets its own view type, so a row's view is never recycled
 * into another position.
 */
package us.zoom.zphone.zpbx.ui.adapter.merge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ZMListOfViewsAdapter extends BaseAdapter {
    @NonNull
    private List<View> mViewList;

    /**
     * Fills the list with numOfView null slots, so that getView calls createView for each position
     * the first time it is asked. A negative count makes the ArrayList constructor throw.
     */
    public ZMListOfViewsAdapter(final int numOfView) {
        mViewList = new ArrayList<>(numOfView);
        for (int i = 0; i < numOfView; i++) {
            mViewList.add(null);
        }
    }

    /**
     * A non-null list is kept as given, not copied, so later changes to it change the adapter's
     * rows.
     */
    public ZMListOfViewsAdapter(@Nullable final List<View> view) {
        if (view != null) {
            mViewList = view;
        } else {
            mViewList = new ArrayList<>();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean containsView(final View view) {
        return mViewList.contains(view);
    }

    public View createView(final int position, final ViewGroup parent) {
        throw new RuntimeException("createView() need override!");
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mViewList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Together with getViewTypeCount returning getCount, this gives every row a distinct type. For
     * example, 3 rows report types 0, 1 and 2.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, @Nullable final View convertView, @Nullable final ViewGroup parent) {
        View ret = mViewList.get(position);
        // A null slot means the view has not been built yet. Storing the created view makes later
        // calls return the same instance; convertView is never used.
        if (ret == null) {
            ret = createView(position, parent);
            mViewList.set(position, ret);
        }
        return ret;
    }

    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    /**
     * Rows are not clickable or selectable. The merge adapter's always-enabled subclass overrides
     * this.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
