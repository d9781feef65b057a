/*
 * Binds a layout whose LinearLayout root hosts a single ComposeView. inflate creates the layout
 * and bind looks the ComposeView up by its id. It either returns the binding or throws naming the
 * id. ZmLandavioLayerBinding in this document uses the same child id but inflates
 * zm_landavio_layer instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLandavioDialogLayerBinding implements ViewBinding {
    @NonNull
    public final ComposeView landavioDialogLayerForCompose;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmLandavioDialogLayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmLandavioDialogLayerBinding(@NonNull LinearLayout rootView, @NonNull ComposeView landavioDialogLayerForCompose) {
        this.rootView = rootView;
        this.landavioDialogLayerForCompose = landavioDialogLayerForCompose;
    }

    @NonNull
    public static ZmLandavioDialogLayerBinding bind(@NonNull View view) {
        // If this id is absent beneath view, the lookup returns null and the exception below names
        // it.
        int id = AppResources.ViewIds.landavio_dialog_layer_for_compose;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (composeView != null) {
            // The root is cast to LinearLayout, so a root of another type raises
            // ClassCastException.
            return new ZmLandavioDialogLayerBinding((LinearLayout) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmLandavioDialogLayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used for layout params only; the view is attached by addView only when z
        // is true, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_landavio_dialog_layer, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
