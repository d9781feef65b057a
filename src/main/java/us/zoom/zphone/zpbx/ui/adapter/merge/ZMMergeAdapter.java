/*
 * Concatenates several list adapters and single views into one list. Each global position is
 * mapped to a child adapter by subtracting the row counts of the active children ahead of it.
 * Children live in a BlockList as entries with an active flag, and inactive ones are skipped for
 * counts, items, views, ids and sections. The cached list of active adapters is rebuilt only after
 * adding or toggling an entry clears it. Each added adapter gets an observer that re-broadcasts
 * the child's change notifications from the merged adapter. View types are offset per child so
 * they stay distinct across children.
 */
package us.zoom.zphone.zpbx.ui.adapter.merge;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.SmsSelectableItem;
import us.zoom.zphone.ui.ZMListAdapter;

public class ZMMergeAdapter<T extends SmsSelectableItem> extends ZMListAdapter<T> implements SectionIndexer {
    private static final String TAG = "ZMMergeAdapter";

    /**
     * Holds every child in the order added, which is also the order their rows appear.
     */
    @NonNull
    protected BlockList blockes = new BlockList();

    public ZMMergeAdapter(Context context) {
        super(context);
    }

    public void addAdapter(@NonNull ListAdapter adapter) {
        // Registering the observer means any later change in this child refreshes the merged list.
        adapter.registerDataSetObserver(new AdapterDataObserver());
        blockes.addAdapter2(adapter);
    }

    public void addView(View view) {
        addView(view, false);
    }

    public void addView(View view, boolean enabled) {
        // Each single view becomes its own child adapter, so it can later be toggled on its own.
        List<View> views = new ArrayList<>(1);
        views.add(view);
        addViews(views, enabled);
    }

    public void addViews(List<View> views, boolean enabled) {
        // Enabled views go into AlwaysEnabledViewsAdapter; otherwise the plain list-of-views
        // adapter marks every row as not enabled.
        if (enabled) {
            addAdapter(new AlwaysEnabledViewsAdapter(views));
        } else {
            addAdapter(new ZMListOfViewsAdapter(views));
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @NonNull
    public List<ListAdapter> getActiveAdapters() {
        return blockes.getActiveAdapters2();
    }

    /**
     * Walks the active children, reducing position by each child's count. With children of 3 and 5
     * rows, position 4 passes the first (4 >= 3), becomes 1 and returns the second. A position at
     * or past the total returns null.
     */
    @Nullable
    public ListAdapter getAdapter(int position) {
        for (ListAdapter adapter : getActiveAdapters()) {
            int size = adapter.getCount();
            if (position < size) {
                return adapter;
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (ListAdapter adapter : getActiveAdapters()) {
            total += adapter.getCount();
        }
        return total;
    }

    @Override
    public T getItem(int position) {
        for (ListAdapter adapter : getActiveAdapters()) {
            int size = adapter.getCount();
            if (position < size) {
                // T is bounded by SmsSelectableItem, so this cast checks that type at run time. A
                // failure, or an exception from the child, is logged rather than thrown.
                try {
                    return (T) adapter.getItem(position);
                } catch (Exception e) {
                    Logger2.error(TAG, e, "[getItem]pos:%d", position);
                }
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        for (ListAdapter adapter : getActiveAdapters()) {
            int size = adapter.getCount();
            if (position < size) {
                return adapter.getItemId(position);
            }
            position -= size;
        }
        // Returned for a position beyond all active rows.
        return -1;
    }

    /**
     * Offsets add the type counts of every child, active or not, so a child's type numbers stay
     * the same when others are toggled. Example: children with 2 and 3 types, first inactive;
     * position 0 of type 1 in the second child maps to 2 + 1 = 3.
     */
    @Override
    public int getItemViewType(int position) {
        int Nitems = 0;
        for (AdapterEntry blockEntry : blockes.getEntries()) {
            if (blockEntry.active) {
                int Ni = blockEntry.adapter.getCount();
                if (position < Ni)
                    return Nitems + blockEntry.adapter.getItemViewType(position);
                position -= Ni;
            }
            Nitems += blockEntry.adapter.getViewTypeCount();
        }
        return -1;
    }

    /**
     * Section indexes are consumed child by child, like positions. An active SectionIndexer child
     * either contains the index or has its section count subtracted, while pos adds the row count
     * of every active child. With A (10 rows, 3 sections) and B (8 rows, 2 sections), section 4
     * skips A (4 >= 3, becomes 1) and returns 10 plus B's position for section 1. An out-of-range
     * section returns 0.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        int pos = 0;
        for (ListAdapter adapter : getActiveAdapters()) {
            if (adapter instanceof SectionIndexer) {
                SectionIndexer sia = (SectionIndexer) adapter;

                Object sections[] = sia.getSections();

                int numSections = 0;

                if (sections != null) {
                    numSections = sections.length;
                }

                if (sectionIndex < numSections) {
                    return pos + sia.getPositionForSection(sectionIndex);
                } else if (sections != null) {
                    sectionIndex -= numSections;
                }
            }
            pos += adapter.getCount();
        }
        return 0;
    }

    /**
     * The section number is offset by the section counts of the SectionIndexer children before the
     * one holding the position. A position in a child that is not an indexer yields 0, as does a
     * position past the end.
     */
    @Override
    public int getSectionForPosition(int position) {
        int startSection = 0;
        for (ListAdapter adapter : getActiveAdapters()) {
            int size = adapter.getCount();
            if (position < size) {
                if (adapter instanceof SectionIndexer) {
                    SectionIndexer sia = (SectionIndexer) adapter;
                    return startSection + sia.getSectionForPosition(position);
                } else {
                    return 0;
                }
            } else {
                if(adapter instanceof SectionIndexer){
                    SectionIndexer sia = (SectionIndexer) adapter;
                    Object sections[] = sia.getSections();
                    if (sections != null) {
                        startSection += sections.length;
                    }
                }
            }
            position -= size;
        }
        return 0;
    }

    /**
     * Toggling clears the cached active list, and the notify makes counts and positions be
     * recomputed.
     */
    public void setStateActive(ListAdapter adapter, boolean active) {
        blockes.setAdapterActive(adapter, active);
        notifyDataSetChanged();
    }

    /**
     * Toggles the whole first list-of-views child holding the view. A view added in a group
     * through addViews therefore switches the whole group with it.
     */
    public void setStateActive(View view, boolean active) {
        blockes.setViewActive(view, active);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public Object[] getSections() {
        ArrayList<Object> result = new ArrayList<>();
        for (ListAdapter a : getActiveAdapters()) {
            if (a instanceof SectionIndexer) {
                Object s[] = ((SectionIndexer) a).getSections();
                if (s != null) {
                    Collections.addAll(result, s);
                }
            }
        }
        // Never returns null, even when no active child supplies sections.
        if (result.size() == 0) {
            return new String[0];
        }
        return result.toArray(new Object[0]);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
        // convertView is handed to whichever child owns the position; past the end the result is
        // null.
        for (ListAdapter adapter : getActiveAdapters()) {
            int size = adapter.getCount();
            if (position < size) {
                return adapter.getView(position, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    /**
     * Sums the types of every child, inactive ones included, so that the offsets from
     * getItemViewType stay in range. The list view needs a positive count, hence the minimum of 1.
     */
    @Override
    public int getViewTypeCount() {
        int total = 0;
        for (AdapterEntry blockEntry : blockes.getEntries()) {
            total += blockEntry.adapter.getViewTypeCount();
        }
        return Math.max(total, 1);
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter adapter : getActiveAdapters()) {
            int size = adapter.getCount();
            if (position < size) {
                return adapter.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    /**
     * Pairs a child adapter with whether its rows currently appear.
     */
    public static class AdapterEntry {
        ListAdapter adapter;
        boolean active;

        public AdapterEntry(ListAdapter adapter, boolean active) {
            this.adapter = adapter;
            this.active = active;
        }
    }

    public static class AlwaysEnabledViewsAdapter extends ZMListOfViewsAdapter {
        public AlwaysEnabledViewsAdapter(final List<View> view) {
            super(view);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }

    /**
     * Keeps the ordered entries plus a lazily built cache of active adapters. Each mutator that
     * changes an entry sets the cache to null, so the next getActiveAdapters2 call rebuilds it.
     */
    public static class BlockList {
        @NonNull
        protected ArrayList<AdapterEntry> entries = new ArrayList<>();

        @Nullable
        protected ArrayList<ListAdapter> activeAdapters = null;

        public void addAdapter2(ListAdapter adapter) {
            // New children start active.
            entries.add(new AdapterEntry(adapter, true));
            activeAdapters = null;
        }

        public void setAdapterActive(ListAdapter adapter, boolean active) {
            for (AdapterEntry entry : entries) {
                // Matches by identity, and only the first match changes. An adapter that was never
                // added is ignored silently, and the cache is left intact.
                if (entry.adapter == adapter) {
                    entry.active = active;
                    activeAdapters = null;
                    break;
                }
            }
        }

        public void setViewActive(View view, boolean active) {
            for (AdapterEntry entry : entries) {
                if (entry.adapter instanceof ZMListOfViewsAdapter) {
                    ZMListOfViewsAdapter zmRv = (ZMListOfViewsAdapter) entry.adapter;
                    if (zmRv.containsView(view)) {
                        entry.active = active;
                        activeAdapters = null;
                        break;
                    }
                }
            }
        }

        @NonNull
        public List<ListAdapter> getActiveAdapters2() {
            // The returned list is the cache itself, reused until the next change.
            if (activeAdapters == null) {
                activeAdapters = new ArrayList<>();
                for (AdapterEntry entry : entries) {
                    if (entry.active) {
                        activeAdapters.add(entry.adapter);
                    }
                }
            }
            return activeAdapters;
        }

        /**
         * Includes inactive entries, which the view-type offset calculations rely on.
         */
        @NonNull
        public List<AdapterEntry> getEntries() {
            return entries;
        }
    }

    /**
     * An inner class, so the notifications go out from the enclosing merge adapter to its own
     * observers.
     */
    public class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            ZMMergeAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            ZMMergeAdapter.this.notifyDataSetInvalidated();
        }
    }
}
