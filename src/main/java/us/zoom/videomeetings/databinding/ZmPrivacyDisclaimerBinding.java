/*
 * Binds the privacy disclaimer screen: a LinearLayout root with agree and cancel buttons, a title
 * bar layout, a title text view, a progress bar and a PooledWebviewParent. inflate builds the tree
 * from the layout resource and hands the new root to bind. bind checks the six IDs in declaration
 * order, stops at the first missing one and throws a NullPointerException naming it. Only when all
 * six exist does it cast the root to LinearLayout and construct the binding, whose final fields
 * are set once.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPrivacyDisclaimerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root
     * to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final ProgressBar webLoadingProgress;

    @NonNull
    public final PooledWebviewParent webviewPage;

    @NonNull
    public static ZmPrivacyDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent and no attachment; callers that need parent layout
        // parameters use the three-argument overload.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPrivacyDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false stops the inflater from attaching, which would make it return the parent
        // instead of the new root. Attaching is done by addView when the caller asks for it.
        View view = layoutInflater.inflate(AppResources.layout.zm_privacy_disclaimer, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException at addView.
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

    private ZmPrivacyDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree, @NonNull Button btnCancel, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull ProgressBar webLoadingProgress, @NonNull PooledWebviewParent webviewPage) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.webLoadingProgress = webLoadingProgress;
        this.webviewPage = webviewPage;
    }

    @NonNull
    public static ZmPrivacyDisclaimerBinding bind(@NonNull View view) {
        // Records which lookup failed; each else branch sets it to exactly one ID.
        int missingId;
        // Order matters for the error. If btnAgree and webviewPage were both absent, the message
        // would name btnAgree, because checking stops at the first miss.
        Button agreeButton = (Button) ViewBindings.findChildViewById(view, AppResources.ViewIds.btnAgree);
        if (agreeButton != null) {
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, AppResources.ViewIds.btnCancel);
            if (cancelButton != null) {
                ZMIOSStyleTitlebarLayout titleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.panelTitleBar);
                if (titleBar != null) {
                    ZMDynTextSizeTextView titleView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtTitle);
                    if (titleView != null) {
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, AppResources.ViewIds.webLoadingProgress);
                        if (progressBar != null) {
                            PooledWebviewParent pooledWebviewParent = (PooledWebviewParent) ViewBindings.findChildViewById(view, AppResources.ViewIds.webviewPage);
                            if (pooledWebviewParent != null) {
                                // The root is cast to LinearLayout only after every child is
                                // found, so a wrong root type shows up as ClassCastException only
                                // when the layout is otherwise complete.
                                return new ZmPrivacyDisclaimerBinding((LinearLayout) view, agreeButton, cancelButton, titleBar, titleView, progressBar, pooledWebviewParent);
                            }
                            missingId = AppResources.ViewIds.webviewPage;
                        } else {
                            missingId = AppResources.ViewIds.webLoadingProgress;
                        }
                    } else {
                        missingId = AppResources.ViewIds.txtTitle;
                    }
                } else {
                    missingId = AppResources.ViewIds.panelTitleBar;
                }
            } else {
                missingId = AppResources.ViewIds.btnCancel;
            }
        } else {
            missingId = AppResources.ViewIds.btnAgree;
        }
        // Reached only through one of the six else paths; binding ends in a thrown exception and
        // never returns a partial binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
