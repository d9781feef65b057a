/*
 * Wraps the inflated call diagnostics layout, whose root is a ZMPrismLinearLayout, and exposes
 * eight required child views as final fields: a button, a nested ZMPrismLinearLayout, a
 * ProgressBar, a scroll view, a top bar and three text views. The inflate overloads both end in
 * bind, which can also take a view inflated elsewhere. bind resolves the children in declaration
 * order, stopping at the first absent ID and throwing a NullPointerException with that ID's
 * resource name, so a returned binding never carries a null field. The private constructor only
 * stores the references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding class for the layout `zm_fragment_call_diagnostics`.
 */
public final class ZmFragmentCallDiagnosticsBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismButton btnReportProblem;
    /**
     * Shares its type with rootView but is a distinct view: bind resolves it by its own ID, while
     * rootView is the view passed into bind.
     */
    @NonNull
    public final ZMPrismLinearLayout layoutDiagnosticCard;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ZMPrismScrollView scrollView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final ZMPrismTextView tvTestingNetwork;
    @NonNull
    public final ZMPrismTextView tvTitle;
    @NonNull
    public final ZMPrismTextView tvTryQuickFix;

    @NonNull
    public static ZmFragmentCallDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; attaching waits for the check below, so
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(AppResources.layout.zm_fragment_call_diagnostics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallDiagnosticsBinding bind(@NonNull View root) {
        int id;
        // A missing child breaks out to the shared error path; for example, if only tvTryQuickFix
        // is absent, the seven lookups before it succeed and the exception names tvTryQuickFix.
        missingId:
        {
            id = AppResources.ViewIds.btnReportProblem;
            ZMPrismButton btnReportProblem = ViewBindings.findChildViewById(root, id);
            if (btnReportProblem == null) {
                break missingId;
            }
            id = AppResources.ViewIds.layoutDiagnosticCard;
            ZMPrismLinearLayout layoutDiagnosticCard = ViewBindings.findChildViewById(root, id);
            if (layoutDiagnosticCard == null) {
                break missingId;
            }
            id = AppResources.ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }
            id = AppResources.ViewIds.scrollView;
            ZMPrismScrollView scrollView = ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }
            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(root, id);
            if (topBar == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvTestingNetwork;
            ZMPrismTextView tvTestingNetwork = ViewBindings.findChildViewById(root, id);
            if (tvTestingNetwork == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvTryQuickFix;
            ZMPrismTextView tvTryQuickFix = ViewBindings.findChildViewById(root, id);
            if (tvTryQuickFix == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast requires the inflated root
            // to be a ZMPrismLinearLayout, otherwise a ClassCastException is thrown instead.
            return new ZmFragmentCallDiagnosticsBinding((ZMPrismLinearLayout) root, btnReportProblem,
                    layoutDiagnosticCard, progressBar, scrollView, topBar, tvTestingNetwork, tvTitle, tvTryQuickFix);
        }
        // id still holds the ID whose lookup returned null; getResourceName renders it as a full
        // resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ZmFragmentCallDiagnosticsBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismButton btnReportProblem, @NonNull ZMPrismLinearLayout layoutDiagnosticCard,
            @NonNull ProgressBar progressBar, @NonNull ZMPrismScrollView scrollView,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMPrismTextView tvTestingNetwork,
            @NonNull ZMPrismTextView tvTitle, @NonNull ZMPrismTextView tvTryQuickFix) {
        this.rootView = rootView;
        this.btnReportProblem = btnReportProblem;
        this.layoutDiagnosticCard = layoutDiagnosticCard;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.tvTestingNetwork = tvTestingNetwork;
        this.tvTitle = tvTitle;
        this.tvTryQuickFix = tvTryQuickFix;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        // Returns the view passed to bind, which is the freshly inflated layout when the binding
        // was created through inflate.
        return rootView;
    }
}
