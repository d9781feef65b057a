/*
 * Binds the zm_fragment_zoomtasks_main layout's sub-navigation tabs, action button, web container
 * and top bar to typed, non-null fields. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind looks up the four children by
 * id in order, stops at the first one missing, and reports its resource name in a
 * NullPointerException. When all four are found, it returns them together with the root, which
 * must be a FrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentZoomtasksMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZMPrismChipTabLayout detailSubNavigation;

    @NonNull
    public final ZMPrismButton tasksBtnAicPlus;

    @NonNull
    public final FrameLayout zoomtasksContainerWebview;

    @NonNull
    public final ZMPrismDefaultTopBar zoomtasksTitleBar;

    @NonNull
    public static ZmFragmentZoomtasksMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the layout is inflated standalone and the
        // addView step is skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentZoomtasksMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated layout, not the parent, is returned for bind;
        // attaching, if requested, happens on the next lines.
        View root = inflater.inflate(AppResources.layout.zm_fragment_zoomtasks_main, parent, false);
        // Requires a non-null parent whenever this is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Private; bind is the only caller and passes only views it has already checked for null.
     */
    private ZmFragmentZoomtasksMainBinding(@NonNull FrameLayout rootView,
            @NonNull ZMPrismChipTabLayout detailSubNavigation,
            @NonNull ZMPrismButton tasksBtnAicPlus,
            @NonNull FrameLayout zoomtasksContainerWebview,
            @NonNull ZMPrismDefaultTopBar zoomtasksTitleBar) {
        this.rootView = rootView;
        this.detailSubNavigation = detailSubNavigation;
        this.tasksBtnAicPlus = tasksBtnAicPlus;
        this.zoomtasksContainerWebview = zoomtasksContainerWebview;
        this.zoomtasksTitleBar = zoomtasksTitleBar;
    }

    @NonNull
    public static ZmFragmentZoomtasksMainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order. If, say, tasks_btn_aic_plus is missing, id still holds
        // that value at the break, so the two later views are never searched and the message names
        // tasks_btn_aic_plus.
        missingId: {
            id = AppResources.ViewIds.detail_sub_navigation;
            ZMPrismChipTabLayout detailSubNavigation = ViewBindings.findChildViewById(rootView, id);
            if (detailSubNavigation == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tasks_btn_aic_plus;
            ZMPrismButton tasksBtnAicPlus = ViewBindings.findChildViewById(rootView, id);
            if (tasksBtnAicPlus == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zoomtasks_container_webview;
            FrameLayout zoomtasksContainerWebview = ViewBindings.findChildViewById(rootView, id);
            if (zoomtasksContainerWebview == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zoomtasks_title_bar;
            ZMPrismDefaultTopBar zoomtasksTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (zoomtasksTitleBar == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root that is not a FrameLayout fails here with
            // ClassCastException.
            return new ZmFragmentZoomtasksMainBinding((FrameLayout) rootView, detailSubNavigation,
                    tasksBtnAicPlus, zoomtasksContainerWebview, zoomtasksTitleBar);
        }
        // Converts the failing id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
