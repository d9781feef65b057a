/*
 * Binds a layout whose only view is a ZMPrismDefaultTopBar root, so no child lookups take place.
 * inflate creates the view and passes it to bind, which casts it and stores the same object as
 * both rootView and defaultTopBar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmUniteTitleLayoutOutBinding implements ViewBinding {
    @NonNull
    public final ZMPrismDefaultTopBar defaultTopBar;
    @NonNull
    private final ZMPrismDefaultTopBar rootView;

    @NonNull
    public static ZmUniteTitleLayoutOutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmUniteTitleLayoutOutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_unite_title_layout_out, viewGroup, false);
        // When attachToParent is true, the top bar is added to viewGroup before bind runs; a null
        // viewGroup in that case fails here.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismDefaultTopBar getRoot() {
        return this.rootView;
    }

    private ZmUniteTitleLayoutOutBinding(@NonNull ZMPrismDefaultTopBar rootView, @NonNull ZMPrismDefaultTopBar defaultTopBar) {
        this.rootView = rootView;
        this.defaultTopBar = defaultTopBar;
    }

    @NonNull
    public static ZmUniteTitleLayoutOutBinding bind(@NonNull View view) {
        // bind only guards against a null view, throwing with the message rootView. Any non-null
        // view of another type fails with ClassCastException at the cast instead.
        if (view != null) {
            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) view;
            return new ZmUniteTitleLayoutOutBinding(topBar, topBar);
        }
        throw new NullPointerException("rootView");
    }
}
