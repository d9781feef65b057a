/*
 * Shows past search strings in a vertical list whose adapter adds one extra clear-all row after
 * them. Taps on a row, on a row's clear button or on the clear-all row all go to one listener set
 * from outside. The owner pushes the list through setRecentSearches, which replaces the adapter's
 * copy and redraws. The view never edits the list itself, so a cleared entry disappears only when
 * the owner pushes back the shortened list.
 */
package us.zoom.zimmsg.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSearchItemRecentSearchBinding;
import us.zoom.videomeetings.databinding.ZmSearchItemRecentSearchClearAllBinding;

/**
 * The recent searches list of the search screen: one row per search (tap to search again, the
 * clear button removes it) and a last row that clears them all.
 */
public class MMRecentSearchesRecycleView extends RecyclerView {

    /**
     * onItemClick and onClearClick receive the string of the row involved. While no listener is
     * set, all three calls are skipped.
     */
    public interface ItemClickListener {
        void onItemClick(String filter);

        void onClearAllClick();

        void onClearClick(String filter);
    }

    @NonNull
    private final RecentSearchesAdapter adapter = new RecentSearchesAdapter();

    @Nullable
    private ItemClickListener itemClickListener;

    public MMRecentSearchesRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MMRecentSearchesRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MMRecentSearchesRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor runs this, so the view works the same whether it is built in code or
     * inflated from XML.
     */
    private void init(@NonNull Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setItemOnClickListener(@Nullable ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The entries are copied into the adapter, so later changes to the caller's list don't show
     * until the next call. A null or empty list hides every row, the clear-all row included.
     */
    public void setRecentSearches(@Nullable List<String> recentSearches) {
        adapter.searches.clear();
        if (recentSearches != null) {
            adapter.searches.addAll(recentSearches);
        }
        // A full refresh is used because both the row count and the position of the clear-all row
        // depend on the list's size.
        adapter.notifyDataSetChanged();
    }

    private class RecentSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_ITEM = 0;
        private static final int VIEW_TYPE_CLEAR_ALL = 1;

        @NonNull
        final ArrayList<String> searches = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to size-1 are searches, and position size is the clear-all row. With 3
            // searches, positions 0 to 2 are items and position 3 clears them all.
            return position < searches.size() ? VIEW_TYPE_ITEM : VIEW_TYPE_CLEAR_ALL;
        }

        @Override
        public int getItemCount() {
            // The extra row exists only when there is at least one search: 3 searches give 4 rows,
            // none gives 0.
            return searches.isEmpty() ? 0 : searches.size() + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_ITEM) {
                return new ItemHolder(ZmSearchItemRecentSearchBinding.inflate(inflater, parent, false));
            }
            return new ClearAllHolder(ZmSearchItemRecentSearchClearAllBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row kind follows the holder type, which getItemViewType chose, so searches.get
            // is only reached for positions below the size.
            if (holder instanceof ItemHolder) {
                String search = searches.get(position);
                ZmSearchItemRecentSearchBinding binding = ((ItemHolder) holder).binding;
                binding.txtItemRecentSearch.setText(search);
                // The lambdas capture the string bound at this moment, so a recycled holder
                // reports the search it currently shows.
                binding.getRoot().setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(search);
                    }
                });
                binding.btnClearItem.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onClearClick(search);
                    }
                });
            } else if (holder instanceof ClearAllHolder) {
                ZmSearchItemRecentSearchClearAllBinding binding = ((ClearAllHolder) holder).binding;
                binding.txtItemRecentSearch.setText(R.string.zm_mm_search_global_recent_searches_clear_all_title_176644);
                binding.getRoot().setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onClearAllClick();
                    }
                });
            }
        }
    }

    /**
     * Holds its binding so that rebinding a recycled row needs no view lookups. ClearAllHolder
     * does the same for the last row.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSearchItemRecentSearchBinding binding;

        ItemHolder(@NonNull ZmSearchItemRecentSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class ClearAllHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSearchItemRecentSearchClearAllBinding binding;

        ClearAllHolder(@NonNull ZmSearchItemRecentSearchClearAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
