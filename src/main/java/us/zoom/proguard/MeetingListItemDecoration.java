/*
 * Draws nothing itself. On each frame it finds the label row at or above the first visible row.
 * When that label changes, it has the callback build, measure and bind a header view for it. It
 * then shifts the page's header up by as far as the next label row has moved into it.
 */
package us.zoom.proguard;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The meeting list's sticky date header: while the list scrolls, the page's header shows the date label of the
 * day at the top (its callback binds it from that label's row), and moves up as the next day's label reaches it.
 * Nothing changes while the date picker is open.
 */
public class MeetingListItemDecoration extends RecyclerView.ItemDecoration {

    public interface Callback {
        long getItemStartTime(int position);

        boolean isLabelItem(int position);

        boolean isDatePickerShown();

        void setHeaderTranslationY(int offset);

        void onItemBound(View headerView, int labelPosition);

        @Nullable
        View createViewForPosition(RecyclerView parent, int position);
    }

    @NonNull
    private final Callback callback;
    /**
     * These two fields hold the label position the header was last bound for and that header's
     * measured height. They let a frame skip rebuilding the header while the top label stays the
     * same.
     */
    private int headerLabelPosition = RecyclerView.NO_POSITION;
    private int headerHeight;

    public MeetingListItemDecoration(@NonNull Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (callback.isDatePickerShown() || parent.getChildCount() == 0) {
            return;
        }
        int labelPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // The first child can report NO_POSITION (-1); the loop then does not run, and the method
        // returns without changing the header.
        while (labelPosition >= 0 && !callback.isLabelItem(labelPosition)) {
            labelPosition--;
        }
        if (labelPosition < 0) {
            return;
        }
        if (labelPosition != headerLabelPosition) {
            View headerView = callback.createViewForPosition(parent, labelPosition);
            if (headerView == null) {
                return;
            }
            // The header is measured at the list's exact width and an unbounded height, so
            // headerHeight is its natural height.
            headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
            headerLabelPosition = labelPosition;
            callback.onItemBound(headerView, labelPosition);
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > labelPosition && callback.isLabelItem(position)) {
                // For example, with a header 48 px tall, a next label whose top is at 30 gives an
                // offset of -18, which pushes the header up. A top at 60 gives min(0, 12) = 0, so
                // the header stays put.
                offset = Math.min(0, child.getTop() - headerHeight);
                break;
            }
        }
        callback.setHeaderTranslationY(offset);
    }
}
