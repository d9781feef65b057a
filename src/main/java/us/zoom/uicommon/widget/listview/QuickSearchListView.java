package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import us.zoom.uicommon.widget.view.QuickSearchSideBar;
import us.zoom.videomeetings.databinding.ZmQuickSearchListviewBinding;

/**
 * A list sorted by name with an A-Z index beside it: touching a letter of the index shows it large
 * over the list and scrolls to the first row whose sort key (see
 * {@link QuickSearchListDataAdapter#getItemSortKey}) starts with it, or to the next letter present.
 * Keys that do not start with a letter are under '#'.
 */
public class QuickSearchListView extends FrameLayout implements QuickSearchSideBar.OnQuickSearchListener {
    public static final char CHAR_OTHERS = '#';

    /** The rows of a quick-search list; each row has a sort key that the index searches. */
    public abstract static class QuickSearchListDataAdapter extends BaseAdapter {
        @Nullable
        public abstract String getItemSortKey(Object item);
    }

    @NonNull
    private final PullDownRefreshListView mListView;
    @NonNull
    private final QuickSearchSideBar mQuickSearchSideBar;
    @NonNull
    private final TextView mTxtQuickSearchChar;
    @Nullable
    private QuickSearchListDataAdapter mAdapter;
    @Nullable
    private AbsListView.OnScrollListener mOnScrollListener;
    private boolean mQuickSearchEnabled = true;
    /** Whether the list holds starred rows (their sort keys start with '!'); the index has no entry of its own for them. */
    private boolean mEnableStar;

    @NonNull
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateQuickSearchVisibility();
        }

        @Override
        public void onInvalidated() {
            updateQuickSearchVisibility();
        }
    };

    public QuickSearchListView(@NonNull Context context) {
        this(context, null);
    }

    public QuickSearchListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSearchListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ZmQuickSearchListviewBinding binding = ZmQuickSearchListviewBinding.inflate(LayoutInflater.from(context), this);
        mListView = binding.listView;
        mQuickSearchSideBar = binding.quickSearchSideBar;
        mTxtQuickSearchChar = binding.txtQuickSearchChar;
        binding.emptyView.setVisibility(GONE);
        mListView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mQuickSearchSideBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        mTxtQuickSearchChar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTxtQuickSearchChar.setVisibility(GONE);
        mQuickSearchSideBar.setOnQuickSearchListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @NonNull
    public ListView getListView() {
        return mListView;
    }

    public void setAdapter(@Nullable QuickSearchListDataAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        mListView.setAdapter(adapter);
        updateQuickSearchVisibility();
    }

    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setmOnScrollListener(@Nullable AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void addFooterView(@NonNull View view) {
        mListView.addFooterView(view);
    }

    public void removeFooterView(@NonNull View view) {
        mListView.removeFooterView(view);
    }

    /** The row at a list position (header and footer rows count). */
    @Nullable
    public Object getItemAtPosition(int position) {
        return mListView.getItemAtPosition(position);
    }

    /** The number of data rows, without header and footer rows. */
    public int getDataItemCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** Shows or hides the index (a filtered list has no use for it). */
    public void setQuickSearchEnabled(boolean enabled) {
        mQuickSearchEnabled = enabled;
        updateQuickSearchVisibility();
    }

    public void setEnableStar(boolean enableStar) {
        mEnableStar = enableStar;
    }

    /** Ends a quick search in progress (the large letter goes away). */
    public void reset() {
        mQuickSearchSideBar.reset();
        mTxtQuickSearchChar.setVisibility(GONE);
    }

    /** Redraws the rows from the adapter's data. */
    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onQuickSearchCharTouched(char c) {
        mTxtQuickSearchChar.setText(String.valueOf(c));
        mTxtQuickSearchChar.setVisibility(VISIBLE);
        int position = findPositionOfChar(c);
        if (position >= 0) {
            mListView.setSelection(position + mListView.getHeaderViewsCount());
        }
    }

    @Override
    public void onQuickSearchCharReleased() {
        mTxtQuickSearchChar.setVisibility(GONE);
    }

    /**
     * The first row under c, or else the first row under a later letter ('#' comes last); -1 when
     * every row is before c.
     */
    private int findPositionOfChar(char c) {
        if (mAdapter == null) {
            return -1;
        }
        int target = rank(c);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            String sortKey = mAdapter.getItemSortKey(mAdapter.getItem(i));
            if (mEnableStar && sortKey != null && sortKey.startsWith("!")) {
                continue;
            }
            if (rank(indexCharOf(sortKey)) >= target) {
                return i;
            }
        }
        return -1;
    }

    private static char indexCharOf(@Nullable String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) {
            return CHAR_OTHERS;
        }
        char first = sortKey.toUpperCase(Locale.US).charAt(0);
        return first >= 'A' && first <= 'Z' ? first : CHAR_OTHERS;
    }

    private static int rank(char c) {
        return c == CHAR_OTHERS ? 'Z' + 1 : c;
    }

    private void updateQuickSearchVisibility() {
        boolean show = mQuickSearchEnabled && mAdapter != null && mAdapter.getCount() > 0;
        mQuickSearchSideBar.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            reset();
        }
    }
}
