package us.zoom.uicommon.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import us.zoom.proguard.Logger2;

/**
 * Bottom sheet behavior for a sheet that holds a ViewPager: the sheet scrolls together with the
 * list of the page on screen, not with the first list it finds (which the material behavior does,
 * so every other page would drag the sheet instead of scrolling). BottomSheetPageListener calls
 * {@link #invalidateScrollingChild()} when the page changes.
 */
public class ZMViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private static final String TAG = "ZMViewPagerBottomSheetBehavior";

    @Nullable
    private WeakReference<V> mSheetRef;

    public ZMViewPagerBottomSheetBehavior() {
        super();
    }

    public ZMViewPagerBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        mSheetRef = new WeakReference<>(child);
        invalidateScrollingChild();
        return handled;
    }

    /** Finds the scrolling list of the page now on screen again. */
    public void invalidateScrollingChild() {
        V sheet = mSheetRef == null ? null : mSheetRef.get();
        if (sheet == null) {
            return;
        }
        View scrollingChild = findCurrentScrollingChild(sheet);
        try {
            // The material behavior keeps its scrolling child in this package-private field.
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            field.set(this, scrollingChild == null ? null : new WeakReference<>(scrollingChild));
        } catch (Exception e) {
            Logger2.error(TAG, e, "cannot set the scrolling child");
        }
    }

    @Nullable
    private static View findCurrentScrollingChild(@NonNull View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewPager) {
            View page = currentPage((ViewPager) view);
            return page == null ? null : findCurrentScrollingChild(page);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findCurrentScrollingChild(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page the pager shows: the one laid out at its scroll position. */
    @Nullable
    private static View currentPage(@NonNull ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            boolean decor = lp instanceof ViewPager.LayoutParams && ((ViewPager.LayoutParams) lp).isDecor;
            if (!decor && child.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return child;
            }
        }
        return null;
    }
}
