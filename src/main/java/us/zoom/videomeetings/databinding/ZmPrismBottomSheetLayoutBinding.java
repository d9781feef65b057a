/*
 * Wraps the bottom sheet layout so callers get its root container, content area, drag handle and
 * top bar as typed fields from one call. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each required child by id and throws NullPointerException naming
 * the first one that is absent. The drawer field is the root itself, so drawer and getRoot return
 * the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetContainer;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismBottomSheetLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismBottomSheetContainer rootView;

    @NonNull
    public final ZMPrismFrameLayout contentContainer;

    @NonNull
    public final ZMPrismBottomSheetDragHandleView dragHandleView;

    /**
     * Holds the same instance as rootView, because bind casts the root instead of searching for
     * it.
     */
    @NonNull
    public final ZMPrismBottomSheetContainer drawer;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmPrismBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the inflated root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
        // the addView below does the attaching. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(AppResources.layout.zm_prism_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ZMPrismBottomSheetContainer getRoot() {
        return rootView;
    }

    private ZmPrismBottomSheetLayoutBinding(@NonNull ZMPrismBottomSheetContainer rootView, @NonNull ZMPrismFrameLayout contentContainer, @NonNull ZMPrismBottomSheetDragHandleView dragHandleView, @NonNull ZMPrismBottomSheetContainer drawer, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.dragHandleView = dragHandleView;
        this.drawer = drawer;
        this.topBar = topBar;
    }

    @NonNull
    public static ZmPrismBottomSheetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and control breaks out of
        // the block, id still holds the id of the view that was missing.
        missingId: {
            id = AppResources.ids.contentContainer;
            ZMPrismFrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = AppResources.ids.dragHandleView;
            ZMPrismBottomSheetDragHandleView dragHandleView = ViewBindings.findChildViewById(rootView, id);
            if (dragHandleView == null) {
                break missingId;
            }
            // findChildViewById searches only below the root, so the root is cast rather than
            // looked up. A root of another type throws ClassCastException here, after the first
            // two lookups have passed.
            ZMPrismBottomSheetContainer drawer = (ZMPrismBottomSheetContainer) rootView;
            id = AppResources.ids.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            return new ZmPrismBottomSheetLayoutBinding((ZMPrismBottomSheetContainer) rootView, contentContainer, dragHandleView, drawer, topBar);
        }
        // getResourceName turns the numeric id into its full resource name. If topBar is absent,
        // for example, the message ends with the topBar id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
