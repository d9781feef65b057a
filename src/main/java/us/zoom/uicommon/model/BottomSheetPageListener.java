package us.zoom.uicommon.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Tells the ZMViewPagerBottomSheetBehavior of a sheet that its pager shows another page, so the
 * sheet follows the new page's list.
 */
public class BottomSheetPageListener extends ViewPager.SimpleOnPageChangeListener {
    @NonNull
    private final ViewPager pager;
    @NonNull
    private final View bottomSheet;

    public BottomSheetPageListener(@NonNull ViewPager pager, @NonNull View bottomSheet) {
        this.pager = pager;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onPageSelected(int position) {
        // The new page is in place only after the pager's layout pass.
        pager.post(this::invalidate);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            invalidate();
        }
    }

    private void invalidate() {
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof ZMViewPagerBottomSheetBehavior) {
                ((ZMViewPagerBottomSheetBehavior<?>) behavior).invalidateScrollingChild();
            }
        }
    }
}
