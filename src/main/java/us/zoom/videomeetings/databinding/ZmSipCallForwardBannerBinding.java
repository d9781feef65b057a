/*
 * Binds the zm_sip_call_forward_banner layout: a ConstraintLayout root holding a
 * ZMPrismImageButton and a ZMPrismTextView. Both inflate overloads defer to bind, which finds the
 * two children by id, reports the first missing one by resource name, and reuses the root as
 * layoutCallForwardBanner.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipCallForwardBannerBinding implements ViewBinding {
    @NonNull
    public final ZMPrismImageButton btnBanner;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; bind passes the root for both arguments.
     */
    @NonNull
    public final ConstraintLayout layoutCallForwardBanner;
    @NonNull
    public final ZMPrismTextView txtBannerInfo;

    @NonNull
    public static ZmSipCallForwardBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, since the inflated view is then added to it with
     * addView rather than by LayoutInflater.
     */
    @NonNull
    public static ZmSipCallForwardBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_sip_call_forward_banner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmSipCallForwardBannerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ZMPrismImageButton zMPrismImageButton, @NonNull ConstraintLayout constraintLayout2, @NonNull ZMPrismTextView zMPrismTextView) {
        this.rootView = constraintLayout;
        this.btnBanner = zMPrismImageButton;
        this.layoutCallForwardBanner = constraintLayout2;
        this.txtBannerInfo = zMPrismTextView;
    }

    @NonNull
    public static ZmSipCallForwardBannerBinding bind(@NonNull View view) {
        int i = AppResources.ViewIds.btnBanner;
        ZMPrismImageButton zMPrismImageButton = (ZMPrismImageButton) ViewBindings.findChildViewById(view, i);
        if (zMPrismImageButton != null) {
            // The root is cast only after btnBanner is found, so a missing btnBanner is reported
            // before a wrong root type could raise ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = AppResources.ViewIds.txtBannerInfo;
            ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
            if (zMPrismTextView != null) {
                return new ZmSipCallForwardBannerBinding(constraintLayout, zMPrismImageButton, constraintLayout, zMPrismTextView);
            }
        }
        // i is btnBanner's id if the first lookup failed and txtBannerInfo's if the second did.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
