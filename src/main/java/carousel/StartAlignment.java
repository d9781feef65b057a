/*
 * Counterpart of EndAlignment that passes 1 to ActionType. Left and right are inset by padding,
 * while top is 0, bottom is the full height and start is always 0. Every edge is read from the
 * layout manager on each call.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class StartAlignment extends ActionType {
    public final CarouselLayoutManager layoutManager;

    public StartAlignment(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getParentBottom() {
        return this.layoutManager.getHeight();
    }

    @Override
    public final int getParentLeft() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public final int getParentRight() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // For example, a width of 1080 with right padding 24 gives a right edge of 1056.
        return carouselLayoutManager.getWidth() - carouselLayoutManager.getPaddingRight();
    }

    @Override
    public final int getParentStart() {
        return 0;
    }

    @Override
    public final int getParentTop() {
        return 0;
    }
}
