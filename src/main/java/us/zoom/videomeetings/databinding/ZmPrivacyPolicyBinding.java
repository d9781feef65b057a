/*
 * Binds the privacy policy screen: a LinearLayout root with a ZMPrismDefaultTopBar, a progress bar
 * and a PooledWebviewParent. inflate creates the tree and passes the new root to bind. bind finds
 * topBar, webLoadingProgress and webviewPage in that order and creates the binding only when all
 * three exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ProgressBar webLoadingProgress;

    @NonNull
    public final PooledWebviewParent webviewPage;

    @NonNull
    public static ZmPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attachment, so the returned root is detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflation keeps the returned view as the layout root, which bind needs; a
        // parent, if given, only supplies layout parameters.
        View view = layoutInflater.inflate(AppResources.layout.zm_privacy_policy, viewGroup, false);
        // Requires a non-null parent when attachToParent is true, or addView throws.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parameter names differ from the fields; the order is root, top bar, progress bar, web
     * view parent, matching bind's call.
     */
    private ZmPrivacyPolicyBinding(@NonNull LinearLayout linearLayout, @NonNull ZMPrismDefaultTopBar topBar, @NonNull ProgressBar progressBar, @NonNull PooledWebviewParent pooledWebviewParent) {
        this.rootView = linearLayout;
        this.topBar = topBar;
        this.webLoadingProgress = progressBar;
        this.webviewPage = pooledWebviewParent;
    }

    @NonNull
    public static ZmPrivacyPolicyBinding bind(@NonNull View view) {
        int missingId;
        // Checked first, so a layout missing both topBar and webviewPage reports topBar.
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, AppResources.ViewIds.topBar);
        if (topBar != null) {
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, AppResources.ViewIds.webLoadingProgress);
            if (progressBar != null) {
                PooledWebviewParent pooledWebviewParent = (PooledWebviewParent) ViewBindings.findChildViewById(view, AppResources.ViewIds.webviewPage);
                if (pooledWebviewParent != null) {
                    return new ZmPrivacyPolicyBinding((LinearLayout) view, topBar, progressBar, pooledWebviewParent);
                }
                missingId = AppResources.ViewIds.webviewPage;
            } else {
                missingId = AppResources.ViewIds.webLoadingProgress;
            }
        } else {
            missingId = AppResources.ViewIds.topBar;
        }
        // Reached only from the three else paths, each of which has set missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
