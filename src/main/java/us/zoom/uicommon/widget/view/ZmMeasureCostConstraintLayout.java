/*
 * A ConstraintLayout that times each measure pass with System.nanoTime and logs that pass's time
 * with the running total and average.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.proguard.Logger2;

public class ZmMeasureCostConstraintLayout extends ConstraintLayout {

    private static final String TAG = "ZmMeasureCostConstraint";
    /**
     * Static, so the total and count pool the measure passes of every instance in the process, not
     * just this view.
     */
    private static long totalMeasureNanos;
    private static int measureCount;

    public ZmMeasureCostConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMeasureCostConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMeasureCostConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmMeasureCostConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long nanos = System.nanoTime();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the work inside super.onMeasure is timed; the bookkeeping and logging below fall
        // outside the measured span.
        nanos = System.nanoTime() - nanos;

        totalMeasureNanos += nanos;
        measureCount++;

        // Example: passes of 300 and 500 ns log total 800 and avg 400. The division is integer,
        // and measureCount has just been incremented, so it is at least 1 here.
        Logger2.log(TAG, "onMeasure: " + nanos + ", total: " + totalMeasureNanos + ", avg: " + totalMeasureNanos / measureCount);
    }

}
