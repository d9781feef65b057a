package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The list of a pop-up menu. Unless its width is fixed, it is as wide as its widest row (a plain
 * ListView measures only the first one), so the pop-up wraps its entries; a requestLayout after
 * the rows change refits it.
 */
public class ZMMenuListView extends ListView {
    public ZMMenuListView(@NonNull Context context) {
        super(context);
    }

    public ZMMenuListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMMenuListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ListAdapter adapter = getAdapter();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            int widest = 0;
            View row = null;
            int rowType = -1;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                // A row view is reused only for a row of the same view type.
                if (adapter.getItemViewType(i) != rowType) {
                    rowType = adapter.getItemViewType(i);
                    row = null;
                }
                row = adapter.getView(i, row, this);
                row.measure(unspecified, unspecified);
                widest = Math.max(widest, row.getMeasuredWidth());
            }
            int width = widest + getPaddingLeft() + getPaddingRight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
