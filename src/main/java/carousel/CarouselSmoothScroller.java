/*
 * Smooth scroller tied to a carousel layout manager whose overrides report zero offsets and no
 * scroll vector, whatever the target view or position. Each override first touches the layout
 * manager, so one built with a null manager fails on first use.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDxToMakeVisible(View view, int i) {
        // getClass throws NullPointerException when the layout manager is null; otherwise the
        // offset is always 0.
        this.layoutManager.getClass();
        return 0;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDyToMakeVisible(View view, int i) {
        this.layoutManager.getClass();
        return 0;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final PointF computeScrollVectorForPosition(int i) {
        // Returning null leaves RecyclerView without a direction toward the target position.
        this.layoutManager.getClass();
        return null;
    }
}
