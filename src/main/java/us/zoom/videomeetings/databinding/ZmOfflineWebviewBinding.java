/*
 * Binds an inflated layout holding a progress bar and a ZmSafeWebView under a FrameLayout root.
 * inflate creates the layout and passes its root to bind. bind requires both children, the
 * progress bar first, before calling the private constructor. If either one is missing, bind ends
 * in a NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.videomeetings.AppResources;

public final class ZmOfflineWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar marketNoticeWebProgress;

    @NonNull
    public final ZmSafeWebView marketNoticeWebviewPage;

    @NonNull
    public static ZmOfflineWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmOfflineWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater size the root from the parent's
        // layout params while returning the root itself for bind. addView then attaches it, which
        // needs a non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_offline_webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmOfflineWebviewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar marketNoticeWebProgress, @NonNull ZmSafeWebView marketNoticeWebviewPage) {
        this.rootView = rootView;
        this.marketNoticeWebProgress = marketNoticeWebProgress;
        this.marketNoticeWebviewPage = marketNoticeWebviewPage;
    }

    @NonNull
    public static ZmOfflineWebviewBinding bind(@NonNull View view) {
        // missingId holds the progress bar id until that view is found. If the web view is then
        // absent, it switches to the web view id, so the message names whichever lookup failed.
        int missingId = AppResources.ViewIds.market_notice_web_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
        if (progressBar != null) {
            int webviewPageId = AppResources.ViewIds.market_notice_webview_page;
            ZmSafeWebView webviewPage = (ZmSafeWebView) ViewBindings.findChildViewById(view, webviewPageId);
            if (webviewPage != null) {
                // The root is cast to FrameLayout only after both children are found.
                return new ZmOfflineWebviewBinding((FrameLayout) view, progressBar, webviewPage);
            }
            missingId = webviewPageId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
