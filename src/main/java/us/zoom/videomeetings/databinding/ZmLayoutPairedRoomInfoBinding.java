/*
 * Binds the zm_layout_paired_room_info layout, a FrameLayout root holding one required
 * ZMCommonTextView. The inflate methods inflate the layout and pass the root to bind, which takes
 * the root as panelPairedZR, looks up the text view by id, and returns the binding or throws a
 * NullPointerException naming that id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutPairedRoomInfoBinding implements ViewBinding {
    /**
     * This is the root itself, not a child, so it is the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout panelPairedZR;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ZMCommonTextView tvPairedZR;

    @NonNull
    public static ZmLayoutPairedRoomInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmLayoutPairedRoomInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_layout_paired_room_info, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, or addView throws
        // NullPointerException.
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

    private ZmLayoutPairedRoomInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout panelPairedZR, @NonNull ZMCommonTextView tvPairedZR) {
        this.rootView = rootView;
        this.panelPairedZR = panelPairedZR;
        this.tvPairedZR = tvPairedZR;
    }

    @NonNull
    public static ZmLayoutPairedRoomInfoBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before tvPairedZR is searched.
        FrameLayout panelPairedZR = (FrameLayout) view;
        int id = AppResources.ViewIds.tvPairedZR;
        ZMCommonTextView tvPairedZR = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (tvPairedZR != null) {
            // The same root object fills both rootView and panelPairedZR.
            return new ZmLayoutPairedRoomInfoBinding(panelPairedZR, panelPairedZR, tvPairedZR);
        }
        // tvPairedZR is the only id searched, so it is the one this message names.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
