/*
 * Sets each cell's offsets from its adapter position: the column and row come from the position
 * and the grid's span count, and the gaps are split so neighbouring cells share them. The Builder
 * collects the four values, in pixels or from dimension resources, and builds a decoration whose
 * values never change afterwards; values never set stay zero, which gives no gaps.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid list: a horizontal gap between columns, a vertical gap
 * between rows and, with the edge included, an edge gap around the grid.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;
    private final int edgeSpace;

    GridItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge, int edgeSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, get no offsets set here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so each item is its own row; the column
        // math also assumes each item spans one column.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        int row = position / spanCount;
        if (includeEdge) {
            // Edge gap outside, the column gap shared out so every cell keeps the same width.
            outRect.left = edgeSpace + column * (horizontalSpace - 2 * edgeSpace) / spanCount;
            // Example with 3 columns, edge 10 and gap 30: the share is (30 - 20) / 3, so the
            // columns get left/right of 10/16, 13/13 and 16/10; each cell loses 26, and each inner
            // gap is 16 + 13 = 29 after integer division.
            outRect.right = edgeSpace + (spanCount - column - 1) * (horizontalSpace - 2 * edgeSpace) / spanCount;
            outRect.top = row == 0 ? edgeSpace : verticalSpace;
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            // With 7 items in 3 columns the last row is 6 / 3 = 2; with no adapter the count is 0
            // and (0 - 1) / 3 is 0 in Java, so the first row counts as last.
            boolean lastRow = row == (count - 1) / spanCount;
            outRect.bottom = lastRow ? edgeSpace : 0;
        } else {
            // Without the edge, 3 columns and a gap of 30 give left/right of 0/20, 10/10 and 20/0,
            // so each inner gap is the full 30 and the outer edges get none.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            outRect.top = row == 0 ? 0 : verticalSpace;
        }
    }

    /** Builds a decoration; the gaps are pixels, or dimension resources of the context. */
    public static class Builder {
        @NonNull
        private final Context context;
        private int horizontalSpace;
        private int verticalSpace;
        private boolean includeEdge;
        private int edgeSpace;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setHorizontalSpace(int px) {
            horizontalSpace = px;
            return this;
        }

        @NonNull
        public Builder setHorizontalSpaceRes(@DimenRes int res) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            return setHorizontalSpace(context.getResources().getDimensionPixelSize(res));
        }

        @NonNull
        public Builder setVerticalSpace(int px) {
            verticalSpace = px;
            return this;
        }

        @NonNull
        public Builder setVerticalSpaceRes(@DimenRes int res) {
            return setVerticalSpace(context.getResources().getDimensionPixelSize(res));
        }

        @NonNull
        public Builder setIncludeEdge(boolean include) {
            includeEdge = include;
            return this;
        }

        @NonNull
        public Builder setEdgeSpace(int px) {
            edgeSpace = px;
            return this;
        }

        @NonNull
        public GridItemDecoration build() {
            return new GridItemDecoration(horizontalSpace, verticalSpace, includeEdge, edgeSpace);
        }
    }
}
