/*
 * Binds the older draw popup layout, zm_anno_toolbar_popup_draw_old, and keeps a ConstraintLayout
 * root plus three ShapePopupChildView children: pen, shapes and width. Inflation always goes
 * through bind. bind resolves the children in a fixed order and fails on the first one it cannot
 * find. The three child ids it searches for are the same ids the newer draw binding uses, so only
 * the inflated layout differs.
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

import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.ShapePopupChildView;
import us.zoom.videomeetings.AppResources;

/**
 * Same shape as the draw binding above, for the old draw popup layout. The layout must declare
 * ShapePopupChildView for the casts in bind to succeed.
 */
public final class ZmAnnoToolbarPopupDrawOldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapePopupChildView mPenView;

    @NonNull
    public final ShapePopupChildView mShapesView;

    @NonNull
    public final ShapePopupChildView mWidthView;

    @NonNull
    public static ZmAnnoToolbarPopupDrawOldBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload yields a root with no parent and no parent layout params, leaving the
        // caller to attach it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarPopupDrawOldBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflate call never attaches, even with a parent, so that params come from viewGroup
        // while the add stays under this method's control. If attachToParent is true, viewGroup
        // must not be null.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_popup_draw_old, viewGroup, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the parent keeps a child that
            // has no binding.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmAnnoToolbarPopupDrawOldBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ShapePopupChildView shapePopupChildView,
            @NonNull ShapePopupChildView shapePopupChildView2,
            @NonNull ShapePopupChildView shapePopupChildView3) {
        this.rootView = constraintLayout;
        this.mPenView = shapePopupChildView;
        this.mShapesView = shapePopupChildView2;
        this.mWidthView = shapePopupChildView3;
    }

    @NonNull
    public static ZmAnnoToolbarPopupDrawOldBinding bind(@NonNull View view) {
        // ViewBindings.findChildViewById searches below the given view rather than matching the
        // view itself, so these ids must belong to descendants of the root.
        int id = AppResources.ids.mPenView;
        ShapePopupChildView shapePopupChildView = (ShapePopupChildView) ViewBindings.findChildViewById(view, id);
        if (shapePopupChildView != null) {
            id = AppResources.ids.mShapesView;
            ShapePopupChildView shapePopupChildView2 = (ShapePopupChildView) ViewBindings.findChildViewById(view, id);
            if (shapePopupChildView2 != null) {
                id = AppResources.ids.mWidthView;
                ShapePopupChildView shapePopupChildView3 = (ShapePopupChildView) ViewBindings.findChildViewById(view, id);
                if (shapePopupChildView3 != null) {
                    // The nested null checks guarantee that all three @NonNull fields are set
                    // before the constructor is reached.
                    return new ZmAnnoToolbarPopupDrawOldBinding((ConstraintLayout) view, shapePopupChildView,
                            shapePopupChildView2, shapePopupChildView3);
                }
            }
        }
        // Because id is updated before each lookup, the resource name in this message is always
        // that of the first child not found. getResourceName can itself throw if that id has no
        // resource entry.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
