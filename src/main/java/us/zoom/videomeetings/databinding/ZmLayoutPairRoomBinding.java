/*
 * Binds the zm_layout_pair_room layout, a FrameLayout root with one required ZMPrismButton. The
 * inflate methods build the tree and hand its root to bind, which finds the button by id and
 * either returns the binding or throws a NullPointerException naming the missing id.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutPairRoomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ZMPrismButton zmBtnPair;
    /**
     * This is not a child: bind sets it to the root itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout zmPairButtonFrameContainer;

    @NonNull
    public static ZmLayoutPairRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmLayoutPairRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_layout_pair_room, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, or addView throws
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

    private ZmLayoutPairRoomBinding(@NonNull FrameLayout rootView, @NonNull ZMPrismButton zmBtnPair, @NonNull FrameLayout zmPairButtonFrameContainer) {
        this.rootView = rootView;
        this.zmBtnPair = zmBtnPair;
        this.zmPairButtonFrameContainer = zmPairButtonFrameContainer;
    }

    @NonNull
    public static ZmLayoutPairRoomBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.zm_btn_pair;
        ZMPrismButton zmBtnPair = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
        if (zmBtnPair != null) {
            // The root is cast and passed twice, as rootView and as zmPairButtonFrameContainer. A
            // root that is not a FrameLayout throws ClassCastException here, after the button was
            // found.
            return new ZmLayoutPairRoomBinding((FrameLayout) view, zmBtnPair, (FrameLayout) view);
        }
        // Only zm_btn_pair is searched, so this message can name no other id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
