/*
 * Binds a dialog body with a ConstraintLayout root, two AppCompatTextView descriptions, an HTML
 * text view and a FrameLayout page container. inflate creates the tree and passes it to bind. bind
 * casts the root, then resolves the four children in a fixed order and throws on the first that is
 * absent. The root doubles as aicWebViewMsg.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAicWebviewDisclamerDialogV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout aicWebViewMsg;
    @NonNull
    public final AppCompatTextView describeText;
    @NonNull
    public final AppCompatTextView extDescText;
    /**
     * Declared as plain TextView, while the two description fields need AppCompatTextView. A
     * description view of a narrower type in the layout would fail its cast in bind.
     */
    @NonNull
    public final TextView htmlText;
    @NonNull
    public final FrameLayout livestreamWebviewPage;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmAicWebviewDisclamerDialogV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAicWebviewDisclamerDialogV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching is explicit, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_aic_webview_disclamer_dialog_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmAicWebviewDisclamerDialogV2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout aicWebViewMsg, @NonNull AppCompatTextView describeText, @NonNull AppCompatTextView extDescText, @NonNull TextView htmlText, @NonNull FrameLayout livestreamWebviewPage) {
        this.rootView = rootView;
        this.aicWebViewMsg = aicWebViewMsg;
        this.describeText = describeText;
        this.extDescText = extDescText;
        this.htmlText = htmlText;
        this.livestreamWebviewPage = livestreamWebviewPage;
    }

    @NonNull
    public static ZmAicWebviewDisclamerDialogV2Binding bind(@NonNull View rootView) {
        // The cast precedes every lookup, so a non-ConstraintLayout root throws ClassCastException
        // rather than the missing-view exception.
        ConstraintLayout aicWebViewMsg = (ConstraintLayout) rootView;
        // Each reassignment of id keeps it equal to the last id searched. For example, if
        // describeText and extDescText are found but htmlText is not, the message names htmlText.
        int id = AppResources.ViewIds.describeText;
        AppCompatTextView describeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (describeText != null) {
            id = AppResources.ViewIds.ext_desc_text;
            AppCompatTextView extDescText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (extDescText != null) {
                id = AppResources.ViewIds.htmlText;
                TextView htmlText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (htmlText != null) {
                    id = AppResources.ViewIds.livestream_webviewPage;
                    FrameLayout livestreamWebviewPage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (livestreamWebviewPage != null) {
                        // Reached only when all four children are non-null.
                        return new ZmAicWebviewDisclamerDialogV2Binding(aicWebViewMsg, aicWebViewMsg, describeText, extDescText, htmlText, livestreamWebviewPage);
                    }
                }
            }
        }
        // getResourceName converts the failing integer id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
