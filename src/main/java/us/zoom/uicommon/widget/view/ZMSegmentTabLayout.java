package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.OnTabSelectListener;

/**
 * A segmented tab bar: one segment per title, side by side, exactly one selected. Tapping another
 * segment selects it and tells the listener (onTabSelect); tapping the selected one tells
 * onTabReselect. Titles can change later (e.g. with counts) without changing the selection.
 */
public class ZMSegmentTabLayout extends LinearLayout {
    @Nullable
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mTabWidth;

    public ZMSegmentTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZMSegmentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSegmentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** The width of each segment in pixels; 0 shares the bar's width equally. */
    public void setTabWidth(float tabWidth) {
        mTabWidth = tabWidth;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /** Replaces the segments with one per title; the first is selected. */
    public void setTabData(@Nullable String[] titles) {
        removeAllViews();
        mCurrentTab = 0;
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            addView(tab, tabLayoutParams());
        }
        updateSelection();
    }

    /** New titles for the existing segments (extra titles are ignored); the selection stays. */
    public void updateTabData(@Nullable String[] titles) {
        if (titles == null) {
            return;
        }
        for (int i = 0; i < Math.min(titles.length, getChildCount()); i++) {
            ((TextView) getChildAt(i)).setText(titles[i]);
        }
    }

    public void refreshTabTitles(@Nullable String[] titles) {
        updateTabData(titles);
    }

    public void setOnTabSelectListener(@Nullable OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Selects a segment without telling the listener. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mCurrentTab = position;
        updateSelection();
    }

    private void onTabClicked(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @NonNull
    private LayoutParams tabLayoutParams() {
        return mTabWidth > 0 ? new LayoutParams((int) mTabWidth, LayoutParams.MATCH_PARENT)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(1, getChildCount(), false,
                AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE));
    }
}
