/*
 * Wraps a title-container layout whose root is a ZMPrismFrameLayout and exposes only that root,
 * since it binds no child views. Both inflate overloads end in bind, which only checks and casts
 * the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismMainScreenTopBarTitleContainerBinding implements ViewBinding {
    @NonNull
    private final ZMPrismFrameLayout rootView;

    @NonNull
    public static ZmPrismMainScreenTopBarTitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismMainScreenTopBarTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutResId = AppResources.layout.zm_prism_main_screen_top_bar_title_container;
        // attachToRoot is false, so inflate returns the layout root itself; the optional addView
        // then attaches it and needs a non-null parent.
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    private ZmPrismMainScreenTopBarTitleContainerBinding(@NonNull ZMPrismFrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmPrismMainScreenTopBarTitleContainerBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only null guard; the cast
        // below then requires a ZMPrismFrameLayout root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ZmPrismMainScreenTopBarTitleContainerBinding((ZMPrismFrameLayout) rootView);
    }
}
