/*
 * Binds the zm_frontline_fragment_layout views, including title bar and content containers, a line
 * progress bar, a center progress layout, a refresh layout, a close icon and a web error view, to
 * typed fields. inflate creates the layout detached, attaches it to the parent on request, and
 * passes the root to bind. bind checks eight child ids in a fixed order and throws a
 * NullPointerException naming the first one absent. The ninth field is the root itself, so it and
 * getRoot refer to the same FrameLayout.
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
import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.AppResources;

public final class ZmFrontlineFragmentLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot and, through bind, the same object as zmUniteCommonRootFl.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout zmUniteCenterProgressBarLayout;

    /**
     * Not looked up by id: findChildViewById searches only beneath the root, so bind fills this
     * field with the root view itself.
     */
    @NonNull
    public final FrameLayout zmUniteCommonRootFl;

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
    public static ZmFrontlineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is inflated standalone and never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFrontlineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view comes back rather than the parent; the parent
        // only supplies layout params here.
        View root = inflater.inflate(AppResources.layout.zm_frontline_fragment_layout, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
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
     * Private, so instances exist only through bind, after every looked-up view has been checked
     * for null.
     */
    private ZmFrontlineFragmentLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout zmUniteCenterProgressBarLayout,
            @NonNull FrameLayout zmUniteCommonRootFl, @NonNull FrameLayout zmUniteCommonTitleBarFl,
            @NonNull ZmShotLayout zmUniteContentFl, @NonNull LinearLayout zmUniteContentLl,
            @NonNull ProgressBar zmUniteLineProgressBar, @NonNull ZMSquareImageView zmUniteLoadingCloseIv,
            @NonNull SwipeRefreshLayout zmUniteRefreshLayout,
            @NonNull ZmUniteWebErrorView zmUniteWebError) {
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
    }

    @NonNull
    public static ZmFrontlineFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup jumps past the return to the error path, with id holding the id
        // that failed. For example, a missing zm_unite_content_fl ends the search before
        // zm_unite_content_ll and later ids are checked.
        missingId: {
            id = AppResources.ViewIds.zm_unite_center_progress_bar_layout;
            FrameLayout zmUniteCenterProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteCenterProgressBarLayout == null) {
                break missingId;
            }

            // The root view itself is the common root layout.
            FrameLayout zmUniteCommonRootFl = (FrameLayout) rootView;

            // The root is taken without a lookup, so it cannot trigger the error path; a root that
            // is not a FrameLayout fails with ClassCastException before this lookup runs.
            id = AppResources.ViewIds.zm_unite_common_title_bar_fl;
            FrameLayout zmUniteCommonTitleBarFl = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteCommonTitleBarFl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_unite_content_fl;
            ZmShotLayout zmUniteContentFl = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteContentFl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_unite_content_ll;
            LinearLayout zmUniteContentLl = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteContentLl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_unite_line_progress_bar;
            ProgressBar zmUniteLineProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteLineProgressBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_unite_loading_close_iv;
            ZMSquareImageView zmUniteLoadingCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteLoadingCloseIv == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_unite_refresh_layout;
            // SwipeRefreshLayout comes from the androidx swiperefreshlayout library, so that
            // dependency must be present for this lookup to resolve.
            SwipeRefreshLayout zmUniteRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteRefreshLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_unite_web_error;
            ZmUniteWebErrorView zmUniteWebError = ViewBindings.findChildViewById(rootView, id);
            if (zmUniteWebError == null) {
                break missingId;
            }

            // The root appears twice in this argument list, as rootView and as
            // zmUniteCommonRootFl, so both fields hold the same view.
            return new ZmFrontlineFragmentLayoutBinding(zmUniteCommonRootFl,
                    zmUniteCenterProgressBarLayout, zmUniteCommonRootFl, zmUniteCommonTitleBarFl,
                    zmUniteContentFl, zmUniteContentLl, zmUniteLineProgressBar,
                    zmUniteLoadingCloseIv, zmUniteRefreshLayout, zmUniteWebError);
        }
        // getResourceName gives the failing id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
