/*
 * Binds the older shape icon item layout, zm_anno_toolbar_view_item_shapeicon_old, and holds its
 * root cast to ShapeIconView. There are no child lookups. inflate builds the view, attaches it
 * only on request, and then hands it to bind. The cast uses the ShapeIconView imported from
 * us.zoom.feature.annotate.toolbar.icon, the same class the non-old shape icon binding imports.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;

import us.zoom.videomeetings.AppResources;

/**
 * The root is the ShapeIconView from com.belrozo.annotate.icon, a different class from the one the
 * non-old binding uses.
 */
public final class ZmAnnoToolbarViewItemShapeiconOldBinding implements ViewBinding {
    @NonNull
    private final ShapeIconView rootView;

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconOldBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconOldBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, and the add below is the only attach step. viewGroup may be
        // null only when attachToParent is false.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_view_item_shapeicon_old, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeIconView getRoot() {
        return this.rootView;
    }

    private ZmAnnoToolbarViewItemShapeiconOldBinding(@NonNull ShapeIconView shapeIconView) {
        this.rootView = shapeIconView;
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconOldBinding bind(@NonNull View view) {
        if (view != null) {
            // The inflated root must be an instance of the imported ShapeIconView, or the cast
            // throws ClassCastException. Null is rejected first, with the message "rootView".
            return new ZmAnnoToolbarViewItemShapeiconOldBinding((ShapeIconView) view);
        }
        throw new NullPointerException("rootView");
    }
}
