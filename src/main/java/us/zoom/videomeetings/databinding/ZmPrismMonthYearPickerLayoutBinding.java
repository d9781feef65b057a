/*
 * Gives typed access to a month-year picker layout rooted at a ZMPrismFrameLayout. It holds a date
 * container, a selected-item background view, and two plain views named topFadeView and
 * bottomFadeView. Either inflate overload ends in bind, which requires all four children. bind
 * checks them in the order bottomFadeView, dateContainer, selectedItemBg, topFadeView and throws
 * naming the first one missing. All fields are final and set only by the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismMonthYearPickerLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismFrameLayout rootView;

    /**
     * Typed as a plain View, so any view class in the layout with this id satisfies the lookup.
     */
    @NonNull
    public final View bottomFadeView;

    @NonNull
    public final ZMPrismLinearLayout dateContainer;

    @NonNull
    public final ZMPrismView selectedItemBg;

    @NonNull
    public final View topFadeView;

    @NonNull
    public static ZmPrismMonthYearPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismMonthYearPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutResId = AppResources.layout.zm_prism_month_year_picker_layout;
        // Returns the layout root, not the parent, because attachToRoot is false; the parent still
        // provides LayoutParams.
        View root = inflater.inflate(layoutResId, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    private ZmPrismMonthYearPickerLayoutBinding(@NonNull ZMPrismFrameLayout rootView, @NonNull View bottomFadeView,
            @NonNull ZMPrismLinearLayout dateContainer, @NonNull ZMPrismView selectedItemBg, @NonNull View topFadeView) {
        this.rootView = rootView;
        this.bottomFadeView = bottomFadeView;
        this.dateContainer = dateContainer;
        this.selectedItemBg = selectedItemBg;
        this.topFadeView = topFadeView;
    }

    @NonNull
    public static ZmPrismMonthYearPickerLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error after the block names the view that was
        // missing.
        int viewId;
        // Any null lookup breaks out to the throw; only with all four views present does control
        // reach the return inside the block.
        missingId: {
            viewId = AppResources.ViewIds.bottomFadeView;
            View bottomFadeView = ViewBindings.findChildViewById(rootView, viewId);
            if (bottomFadeView == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.dateContainer;
            ZMPrismLinearLayout dateContainer = ViewBindings.findChildViewById(rootView, viewId);
            if (dateContainer == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.selectedItemBg;
            ZMPrismView selectedItemBg = ViewBindings.findChildViewById(rootView, viewId);
            if (selectedItemBg == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.topFadeView;
            View topFadeView = ViewBindings.findChildViewById(rootView, viewId);
            if (topFadeView == null) {
                break missingId;
            }
            // The cast requires a ZMPrismFrameLayout root; other root types fail with
            // ClassCastException.
            return new ZmPrismMonthYearPickerLayoutBinding((ZMPrismFrameLayout) rootView, bottomFadeView, dateContainer,
                    selectedItemBg, topFadeView);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
