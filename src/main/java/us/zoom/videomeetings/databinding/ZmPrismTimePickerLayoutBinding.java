/*
 * Binds the time picker layout: a ZMPrismFrameLayout root holding a ZMPrismView selectedItemBg and
 * a ZMPrismLinearLayout timeContainer. inflate creates the view tree and passes it to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when both are
 * found. A missing child stops binding with a NullPointerException that names the first absent ID.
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

public final class ZmPrismTimePickerLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismFrameLayout rootView;

    @NonNull
    public final ZMPrismView selectedItemBg;

    @NonNull
    public final ZMPrismLinearLayout timeContainer;

    @NonNull
    public static ZmPrismTimePickerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPrismTimePickerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.zm_prism_time_picker_layout, viewGroup, false);
        // Attaching with a null parent throws at addView, so attachToParent true requires a
        // parent.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    private ZmPrismTimePickerLayoutBinding(@NonNull ZMPrismFrameLayout rootView, @NonNull ZMPrismView selectedItemBg, @NonNull ZMPrismLinearLayout timeContainer) {
        this.rootView = rootView;
        this.selectedItemBg = selectedItemBg;
        this.timeContainer = timeContainer;
    }

    @NonNull
    public static ZmPrismTimePickerLayoutBinding bind(@NonNull View view) {
        // Holds the ID of the first child not found, for use in the error message.
        int missingId;
        // Looked up first: if both children are absent, the error reports selectedItemBg, not
        // timeContainer.
        ZMPrismView selectedItemBgView = (ZMPrismView) ViewBindings.findChildViewById(view, AppResources.ViewIds.selectedItemBg);
        if (selectedItemBgView != null) {
            ZMPrismLinearLayout timeContainerLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.timeContainer);
            if (timeContainerLayout != null) {
                // The root cast requires the layout's top view to be a ZMPrismFrameLayout;
                // otherwise ClassCastException is thrown instead of the missing-view error.
                return new ZmPrismTimePickerLayoutBinding((ZMPrismFrameLayout) view, selectedItemBgView, timeContainerLayout);
            }
            missingId = AppResources.ViewIds.timeContainer;
        } else {
            missingId = AppResources.ViewIds.selectedItemBg;
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // shows which view is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
