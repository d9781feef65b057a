/*
 * Gives typed references to the views of the zm_sip_call_emergency_addr layout. The inflate
 * overloads inflate it and pass the root to bind, which finds six children by id under a
 * ZMPrismConstraintLayout root and hands them to the private constructor. The root doubles as the
 * e911Addr field, so that field needs no lookup, and a missing child makes bind throw rather than
 * return.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipCallEmergencyAddrBinding implements ViewBinding {
    @NonNull
    public final ZMPrismLinearLayout blockE911Addr;
    /**
     * Refers to the same object as rootView, because bind passes the root for both arguments;
     * changes made through either field affect one view.
     */
    @NonNull
    public final ZMPrismConstraintLayout e911Addr;
    @NonNull
    public final ImageView icLoadingE911;
    @NonNull
    private final ZMPrismConstraintLayout rootView;
    @NonNull
    public final ZMPrismTextView txtE911Addr;
    @NonNull
    public final ZMPrismTextView txtE911AddrTitle;
    @NonNull
    public final ZMPrismTextView txtEmergencyElinNumber;
    @NonNull
    public final ZMPrismTextView txtEmergencyElinTitle;

    @NonNull
    public static ZmSipCallEmergencyAddrBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallEmergencyAddrBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_sip_call_emergency_addr, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmSipCallEmergencyAddrBinding(@NonNull ZMPrismConstraintLayout zMPrismConstraintLayout, @NonNull ZMPrismLinearLayout zMPrismLinearLayout, @NonNull ZMPrismConstraintLayout zMPrismConstraintLayout2, @NonNull ImageView imageView, @NonNull ZMPrismTextView zMPrismTextView, @NonNull ZMPrismTextView zMPrismTextView2, @NonNull ZMPrismTextView zMPrismTextView3, @NonNull ZMPrismTextView zMPrismTextView4) {
        this.rootView = zMPrismConstraintLayout;
        this.blockE911Addr = zMPrismLinearLayout;
        this.e911Addr = zMPrismConstraintLayout2;
        this.icLoadingE911 = imageView;
        this.txtE911Addr = zMPrismTextView;
        this.txtE911AddrTitle = zMPrismTextView2;
        this.txtEmergencyElinNumber = zMPrismTextView3;
        this.txtEmergencyElinTitle = zMPrismTextView4;
    }

    @NonNull
    public static ZmSipCallEmergencyAddrBinding bind(@NonNull View view) {
        int i = AppResources.ViewIds.blockE911Addr;
        ZMPrismLinearLayout zMPrismLinearLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(view, i);
        if (zMPrismLinearLayout != null) {
            // The root is cast here, after blockE911Addr is found. A missing blockE911Addr is
            // therefore reported before any cast, while a root of the wrong type fails with
            // ClassCastException before the remaining lookups run.
            ZMPrismConstraintLayout zMPrismConstraintLayout = (ZMPrismConstraintLayout) view;
            i = AppResources.ViewIds.icLoadingE911;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = AppResources.ViewIds.txtE911Addr;
                ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                if (zMPrismTextView != null) {
                    i = AppResources.ViewIds.txtE911AddrTitle;
                    ZMPrismTextView zMPrismTextView2 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                    if (zMPrismTextView2 != null) {
                        i = AppResources.ViewIds.txtEmergencyElinNumber;
                        ZMPrismTextView zMPrismTextView3 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                        if (zMPrismTextView3 != null) {
                            i = AppResources.ViewIds.txtEmergencyElinTitle;
                            ZMPrismTextView zMPrismTextView4 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                            if (zMPrismTextView4 != null) {
                                // zMPrismConstraintLayout is passed twice: first as rootView and
                                // third as e911Addr.
                                return new ZmSipCallEmergencyAddrBinding(zMPrismConstraintLayout, zMPrismLinearLayout, zMPrismConstraintLayout, imageView, zMPrismTextView, zMPrismTextView2, zMPrismTextView3, zMPrismTextView4);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed; e.g. if only txtEmergencyElinTitle is missing,
        // i was set to that id just before its lookup, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
