/*
 * Binds the title bar of a disclaimer dialog, which has a close image and a title text view under
 * a ZMPrismLinearLayout root. inflate builds the tree and hands it to bind. bind casts the root,
 * finds both children by id, and throws naming the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAicWebviewDisclamerDialogTitleV2Binding implements ViewBinding {
    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ZMPrismLinearLayout aicWebTitleView;
    @NonNull
    public final ZMPrismImageView imgAicDisclaimerClose;
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final ZMPrismTextView txAicDisclaimerTitle;

    @NonNull
    public static ZmAicWebviewDisclamerDialogTitleV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAicWebviewDisclamerDialogTitleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens below, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_aic_webview_disclamer_dialog_title_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    private ZmAicWebviewDisclamerDialogTitleV2Binding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismLinearLayout aicWebTitleView, @NonNull ZMPrismImageView imgAicDisclaimerClose, @NonNull ZMPrismTextView txAicDisclaimerTitle) {
        this.rootView = rootView;
        this.aicWebTitleView = aicWebTitleView;
        this.imgAicDisclaimerClose = imgAicDisclaimerClose;
        this.txAicDisclaimerTitle = txAicDisclaimerTitle;
    }

    @NonNull
    public static ZmAicWebviewDisclamerDialogTitleV2Binding bind(@NonNull View rootView) {
        // Unlike the lookups, this cast runs first, so a root of another type fails with
        // ClassCastException before any child is searched.
        ZMPrismLinearLayout rootLayout = (ZMPrismLinearLayout) rootView;
        // id always holds the id of the most recent lookup, so the exception below names the first
        // child that was not found. If the close image is present but the title is absent, it
        // reports tx_aic_disclaimer_title.
        int id = AppResources.ViewIds.img_aic_disclaimer_close;
        ZMPrismImageView imgAicDisclaimerClose = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgAicDisclaimerClose != null) {
            id = AppResources.ViewIds.tx_aic_disclaimer_title;
            ZMPrismTextView txAicDisclaimerTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (txAicDisclaimerTitle != null) {
                // rootLayout fills both the root slot and the aicWebTitleView slot.
                return new ZmAicWebviewDisclamerDialogTitleV2Binding(rootLayout, rootLayout, imgAicDisclaimerClose, txAicDisclaimerTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
