/*
 * Reports the carousel parent's edges from the layout manager's current size and padding, passing
 * 0 to the ActionType constructor. Top and bottom are inset by padding, while left is 0 and right
 * is the full width. Values are read on each call, so they follow size changes after layout.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class EndAlignment extends ActionType {
    public final CarouselLayoutManager layoutManager;

    public EndAlignment(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getParentBottom() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        return carouselLayoutManager.getHeight() - carouselLayoutManager.getPaddingBottom();
    }

    @Override
    public final int getParentLeft() {
        return 0;
    }

    @Override
    public final int getParentRight() {
        return this.layoutManager.getWidth();
    }

    @Override
    public final int getParentStart() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // When o() is true the start edge is the full width, otherwise 0; with a width of 1080
        // that gives 1080 or 0.
        if (carouselLayoutManager.o()) {
            return carouselLayoutManager.getWidth();
        }
        return 0;
    }

    @Override
    public final int getParentTop() {
        return this.layoutManager.getPaddingTop();
    }
}
