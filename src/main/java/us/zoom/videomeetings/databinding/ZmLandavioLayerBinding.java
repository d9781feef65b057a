/*
 * Binds a layout whose LinearLayout root hosts one ComposeView. inflate creates the view and bind
 * finds that child by id. It shares the child id landavio_dialog_layer_for_compose with
 * ZmLandavioDialogLayerBinding but inflates zm_landavio_layer.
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

public final class ZmLandavioLayerBinding implements ViewBinding {
    @NonNull
    public final ComposeView landavioDialogLayerForCompose;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmLandavioLayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmLandavioLayerBinding(@NonNull LinearLayout rootView, @NonNull ComposeView landavioDialogLayerForCompose) {
        this.rootView = rootView;
        this.landavioDialogLayerForCompose = landavioDialogLayerForCompose;
    }

    @NonNull
    public static ZmLandavioLayerBinding bind(@NonNull View view) {
        // If no view with this id exists beneath view, the lookup returns null and the exception
        // names the id.
        int id = AppResources.ViewIds.landavio_dialog_layer_for_compose;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (composeView != null) {
            // The root is cast to LinearLayout, so another root type raises ClassCastException.
            return new ZmLandavioLayerBinding((LinearLayout) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmLandavioLayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params; addView runs only for z true and needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_landavio_layer, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
