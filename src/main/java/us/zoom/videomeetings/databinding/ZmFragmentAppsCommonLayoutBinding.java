/*
 * Binds the common apps layout: a FrameLayout root holding an apps view container, a guest-mode
 * tip, a swipe-refresh layout, a title bar, a loading close button and two progress indicators.
 * Callers either inflate through the two inflate overloads or pass an existing view to bind. bind
 * resolves seven child ids in a fixed order and builds the binding only when all are found. The
 * root is exposed twice, through getRoot and through zappCommonRoot, because bind passes the same
 * cast view for both. The first absent child aborts with a NullPointerException naming its
 * resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.view.AppsViewContainer;

/**
 * A 1:1 binding implementation of the zm_fragment_apps_common_layout.xml file.
 */
public final class ZmFragmentAppsCommonLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppsViewContainer containerWebview;

    @NonNull
    public final ZMTextView guestModeTip;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it is always the
     * same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout zappCommonRoot;

    @NonNull
    public final FrameLayout zappCommonTitleBar;

    @NonNull
    public final ZMSquareImageView zmZappLoadingClose;

    @NonNull
    public final ZMPrismProgressIndicatorView zmZappProgressBar;

    @NonNull
    public final ZMPrismProgressIndicatorView zmZappStoreProgress;

    @NonNull
    public static ZmFragmentAppsCommonLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentAppsCommonLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lets the inflater build fitting layout params. Attachment happens
        // through addView below, which throws a NullPointerException when attachToParent is true
        // and parent is null.
        View layout =
                layoutInflater.inflate(
                        AppResources.layout.zm_fragment_apps_common_layout, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentAppsCommonLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppsViewContainer containerWebview,
            @NonNull ZMTextView guestModeTip,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull FrameLayout zappCommonRoot,
            @NonNull FrameLayout zappCommonTitleBar,
            @NonNull ZMSquareImageView zmZappLoadingClose,
            @NonNull ZMPrismProgressIndicatorView zmZappProgressBar,
            @NonNull ZMPrismProgressIndicatorView zmZappStoreProgress) {
        this.rootView = rootView;
        this.containerWebview = containerWebview;
        this.guestModeTip = guestModeTip;
        this.refreshLayout = refreshLayout;
        this.zappCommonRoot = zappCommonRoot;
        this.zappCommonTitleBar = zappCommonTitleBar;
        this.zmZappLoadingClose = zmZappLoadingClose;
        this.zmZappProgressBar = zmZappProgressBar;
        this.zmZappStoreProgress = zmZappStoreProgress;
    }

    @NonNull
    public static ZmFragmentAppsCommonLayoutBinding bind(@NonNull View view) {
        // id always holds the id of the latest lookup, so when a lookup returns null the
        // fall-through below reports exactly that view. Lookups run as container_webview,
        // guest_mode_tip, refresh_layout, zapp_common_title_bar, zm_zapp_loading_close,
        // zm_zapp_progress_bar, zm_zapp_store_progress. If both the title bar and the store
        // progress are missing, only the title bar is named, because later ids are never queried.
        int id = AppResources.ViewIds.container_webview;
        // findChildViewById returns a plain View, so a view of another class under this id throws
        // ClassCastException here rather than taking the missing-view path.
        AppsViewContainer containerWebview = (AppsViewContainer) ViewBindings.findChildViewById(view, id);
        if (containerWebview != null) {
            id = AppResources.ViewIds.guest_mode_tip;
            ZMTextView guestModeTip = (ZMTextView) ViewBindings.findChildViewById(view, id);
            if (guestModeTip != null) {
                id = AppResources.ViewIds.refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    // The root cast sits between lookups but leaves id untouched. A root that is
                    // not a FrameLayout throws ClassCastException here, after the first three
                    // children were already found.
                    FrameLayout zappCommonRoot = (FrameLayout) view;
                    id = AppResources.ViewIds.zapp_common_title_bar;
                    FrameLayout zappCommonTitleBar = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (zappCommonTitleBar != null) {
                        id = AppResources.ViewIds.zm_zapp_loading_close;
                        ZMSquareImageView zmZappLoadingClose = (ZMSquareImageView) ViewBindings.findChildViewById(view, id);
                        if (zmZappLoadingClose != null) {
                            id = AppResources.ViewIds.zm_zapp_progress_bar;
                            ZMPrismProgressIndicatorView zmZappProgressBar = (ZMPrismProgressIndicatorView) ViewBindings.findChildViewById(view, id);
                            if (zmZappProgressBar != null) {
                                id = AppResources.ViewIds.zm_zapp_store_progress;
                                ZMPrismProgressIndicatorView zmZappStoreProgress = (ZMPrismProgressIndicatorView) ViewBindings.findChildViewById(view, id);
                                if (zmZappStoreProgress != null) {
                                    // The same root object goes in as both rootView and
                                    // zappCommonRoot.
                                    return new ZmFragmentAppsCommonLayoutBinding(
                                            zappCommonRoot,
                                            containerWebview,
                                            guestModeTip,
                                            refreshLayout,
                                            zappCommonRoot,
                                            zappCommonTitleBar,
                                            zmZappLoadingClose,
                                            zmZappProgressBar,
                                            zmZappStoreProgress);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, since the success path returns above.
        // getResourceName turns the int id into package:type/entry form for the message.
        String missingId =
                view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
