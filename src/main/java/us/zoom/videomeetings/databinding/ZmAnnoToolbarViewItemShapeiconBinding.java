/*
 * Binds a toolbar item layout whose root is a ShapeIconView, the same type used for most buttons
 * in the toolbar binding. There are no child fields, and getRoot returns the icon view typed as
 * ShapeIconView. Both inflate paths end in bind, which casts the root after a null check.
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

public final class ZmAnnoToolbarViewItemShapeiconBinding implements ViewBinding {
    @NonNull
    private final ShapeIconView rootView;

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached, using viewGroup only for layout params. It is attached
        // by hand afterward only when attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_view_item_shapeicon, viewGroup, false);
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

    private ZmAnnoToolbarViewItemShapeiconBinding(@NonNull ShapeIconView shapeIconView) {
        this.rootView = shapeIconView;
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconBinding bind(@NonNull View view) {
        if (view != null) {
            // The cast is unchecked, so a root of any other class throws ClassCastException. A
            // null view reaches the NullPointerException below instead.
            return new ZmAnnoToolbarViewItemShapeiconBinding((ShapeIconView) view);
        }
        throw new NullPointerException("rootView");
    }
}
