/*
 * Generic list of search results, backed by its own copy of the results and a private adapter over
 * that copy. Subclasses only turn one result into a title and a detail line. setResults swaps in a
 * new batch and redraws. A row tap looks up the result by position and passes it to the listener,
 * and getResultCount lets the page decide whether to show its empty panel.
 */
package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of a message or file search: a row per result with its title and, under it, its detail. A tapped
 * row goes to the listener.
 */
public abstract class SearchResultListView<T> extends ListView {

    public interface OnResultClickListener<T> {
        void onResultClick(@NonNull T result);
    }

    /**
     * The list's own copy of the current results; adapter positions and click positions both index
     * into it.
     */
    @NonNull
    private final List<T> results = new ArrayList<>();
    @NonNull
    private final ResultAdapter adapter = new ResultAdapter();
    @Nullable
    private OnResultClickListener<T> resultClickListener;

    public SearchResultListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The adapter is fixed at construction, and all later data changes go through setResults.
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // The position is checked against the current size before the lookup, so a position
            // past the end of the results is ignored.
            if (resultClickListener != null && position < results.size()) {
                resultClickListener.onResultClick(results.get(position));
            }
        });
    }

    public void setOnResultClickListener(@Nullable OnResultClickListener<T> listener) {
        resultClickListener = listener;
    }

    /** Shows these results in place of the ones shown. */
    public void setResults(@Nullable List<T> newResults) {
        // Null clears the list, so a failed search's null result leaves an empty list with a count
        // of zero.
        results.clear();
        if (newResults != null) {
            results.addAll(newResults);
        }
        adapter.notifyDataSetChanged();
    }

    public int getResultCount() {
        return results.size();
    }

    @Nullable
    protected abstract CharSequence getTitle(@NonNull T result);

    @Nullable
    protected abstract CharSequence getDetail(@NonNull T result);

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id names a different result after each setResults.
            return position;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Rows use the platform's two-line item layout and reuse a recycled view when one is
            // given; text1 holds the title and text2 the detail.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            T result = results.get(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(getTitle(result));
            ((TextView) view.findViewById(android.R.id.text2)).setText(getDetail(result));
            return view;
        }
    }
}
