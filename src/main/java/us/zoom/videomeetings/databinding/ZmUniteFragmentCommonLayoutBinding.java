/*
 * Binds the shared fragment layout rooted at a ZMPrismFrameLayout, giving typed access to its
 * title bar, progress indicators, loading close icon, swipe-refresh container, web error view,
 * scroll container and content holders. The inflate overloads create the tree and route it through
 * bind, whose nested lookups resolve ten children by id before the private constructor stores
 * them. The root appears both as rootView and as zmUniteCommonRootFl, so code that sizes or styles
 * either field is acting on the same view. bind works on any view tree that carries these ids with
 * matching types, whatever inflated it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.AppResources;

public final class ZmUniteFragmentCommonLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismFrameLayout rootView;
    @NonNull
    public final FrameLayout zmUniteCenterProgressBarLayout;
    @NonNull
    public final ZMPrismFrameLayout zmUniteCommonRootFl;
    @NonNull
    public final FrameLayout zmUniteCommonTitleBarFl;
    @NonNull
    public final ZmShotLayout zmUniteContentFl;
    @NonNull
    public final LinearLayout zmUniteContentLl;
    @NonNull
    public final ProgressBar zmUniteLineProgressBar;
    @NonNull
    public final ZMSquareImageView zmUniteLoadingCloseIv;
    @NonNull
    public final SwipeRefreshLayout zmUniteRefreshLayout;
    @NonNull
    public final ZmUniteWebErrorView zmUniteWebError;
    @NonNull
    public final ZMPrismScrollView zmZmUniteScrollRoot;
    @NonNull
    public final FrameLayout zmZmUniteScrollRootFl;

    @NonNull
    public static ZmUniteFragmentCommonLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmUniteFragmentCommonLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used only to derive layout params here. Attachment happens separately, so a
        // null viewGroup is fine unless attachToParent is true.
        View root = layoutInflater.inflate(AppResources.layout.zm_unite_fragment_common_layout, viewGroup, false);
        if (attachToParent) {
            // The view is added before bind runs, so if a required child is missing the exception
            // is thrown with the inflated view already inside viewGroup.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismFrameLayout getRoot() {
        return this.rootView;
    }

    private ZmUniteFragmentCommonLayoutBinding(@NonNull ZMPrismFrameLayout rootView, @NonNull FrameLayout zmUniteCenterProgressBarLayout, @NonNull ZMPrismFrameLayout zmUniteCommonRootFl, @NonNull FrameLayout zmUniteCommonTitleBarFl, @NonNull ZmShotLayout zmUniteContentFl, @NonNull LinearLayout zmUniteContentLl, @NonNull ProgressBar zmUniteLineProgressBar, @NonNull ZMSquareImageView zmUniteLoadingCloseIv, @NonNull SwipeRefreshLayout zmUniteRefreshLayout, @NonNull ZmUniteWebErrorView zmUniteWebError, @NonNull ZMPrismScrollView zmZmUniteScrollRoot, @NonNull FrameLayout zmZmUniteScrollRootFl) {
        this.rootView = rootView;
        this.zmUniteCenterProgressBarLayout = zmUniteCenterProgressBarLayout;
        this.zmUniteCommonRootFl = zmUniteCommonRootFl;
        this.zmUniteCommonTitleBarFl = zmUniteCommonTitleBarFl;
        this.zmUniteContentFl = zmUniteContentFl;
        this.zmUniteContentLl = zmUniteContentLl;
        this.zmUniteLineProgressBar = zmUniteLineProgressBar;
        this.zmUniteLoadingCloseIv = zmUniteLoadingCloseIv;
        this.zmUniteRefreshLayout = zmUniteRefreshLayout;
        this.zmUniteWebError = zmUniteWebError;
        this.zmZmUniteScrollRoot = zmZmUniteScrollRoot;
        this.zmZmUniteScrollRootFl = zmZmUniteScrollRootFl;
    }

    @NonNull
    public static ZmUniteFragmentCommonLayoutBinding bind(@NonNull View view) {
        // Each lookup is nested inside the previous success, so the ten children are checked in
        // the order written here and id is overwritten before every search. The first null falls
        // straight to the throw with that id, and none after it is searched.
        int id = AppResources.ViewIds.zm_unite_center_progress_bar_layout;
        FrameLayout centerProgressBarLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (centerProgressBarLayout != null) {
            // findChildViewById never matches view itself, so the root is obtained by a cast and
            // later passed for both rootView and zmUniteCommonRootFl. A root that is not a
            // ZMPrismFrameLayout throws ClassCastException.
            ZMPrismFrameLayout rootLayout = (ZMPrismFrameLayout) view;
            id = AppResources.ViewIds.zm_unite_common_title_bar_fl;
            FrameLayout titleBarLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (titleBarLayout != null) {
                id = AppResources.ViewIds.zm_unite_content_fl;
                // The content area is cast to ZmShotLayout rather than to a plain FrameLayout. A
                // layout that places another class under zm_unite_content_fl throws
                // ClassCastException instead of the missing-view exception.
                ZmShotLayout contentShotLayout = (ZmShotLayout) ViewBindings.findChildViewById(view, id);
                if (contentShotLayout != null) {
                    id = AppResources.ViewIds.zm_unite_content_ll;
                    LinearLayout contentLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLinearLayout != null) {
                        id = AppResources.ViewIds.zm_unite_line_progress_bar;
                        ProgressBar lineProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (lineProgressBar != null) {
                            id = AppResources.ViewIds.zm_unite_loading_close_iv;
                            ZMSquareImageView loadingCloseView = (ZMSquareImageView) ViewBindings.findChildViewById(view, id);
                            if (loadingCloseView != null) {
                                id = AppResources.ViewIds.zm_unite_refresh_layout;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                if (refreshLayout != null) {
                                    id = AppResources.ViewIds.zm_unite_web_error;
                                    ZmUniteWebErrorView webErrorView = (ZmUniteWebErrorView) ViewBindings.findChildViewById(view, id);
                                    if (webErrorView != null) {
                                        id = AppResources.ViewIds.zm_zm_unite_scroll_root;
                                        ZMPrismScrollView scrollRoot = (ZMPrismScrollView) ViewBindings.findChildViewById(view, id);
                                        if (scrollRoot != null) {
                                            id = AppResources.ViewIds.zm_zm_unite_scroll_root_fl;
                                            FrameLayout scrollRootLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (scrollRootLayout != null) {
                                                // Argument order must match the constructor:
                                                // rootLayout fills both the first and the third
                                                // slots, the root and zmUniteCommonRootFl.
                                                return new ZmUniteFragmentCommonLayoutBinding(rootLayout, centerProgressBarLayout, rootLayout, titleBarLayout, contentShotLayout, contentLinearLayout, lineProgressBar, loadingCloseView, refreshLayout, webErrorView, scrollRoot, scrollRootLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the title bar is absent, id still holds zm_unite_common_title_bar_fl from
        // the assignment before its lookup, and getResourceName renders it in package:type/name
        // form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
