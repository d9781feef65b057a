/*
 * Wraps the draw popup layout, whose root is a ConstraintLayout, and exposes its three
 * ShapePopupChildView children as final fields. The two inflate overloads build the view tree and
 * always finish in bind. bind looks each child up by id, throws if one is missing, and only then
 * builds the binding through the private constructor. Once created, an instance holds fixed
 * references and has no other state.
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

public final class ZmAnnoToolbarPopupDrawBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapePopupChildView mPenView;

    @NonNull
    public final ShapePopupChildView mShapesView;

    @NonNull
    public final ShapePopupChildView mWidthView;

    @NonNull
    public static ZmAnnoToolbarPopupDrawBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent and false gives a detached root, inflated without layout params
        // from any parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarPopupDrawBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. The view
        // is added by hand below, which means a true attachToParent needs a non-null viewGroup or
        // addView throws.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_popup_draw, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so a bind failure still leaves the inflated view added to
        // the parent.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmAnnoToolbarPopupDrawBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ShapePopupChildView shapePopupChildView,
            @NonNull ShapePopupChildView shapePopupChildView2,
            @NonNull ShapePopupChildView shapePopupChildView3) {
        this.rootView = constraintLayout;
        this.mPenView = shapePopupChildView;
        this.mShapesView = shapePopupChildView2;
        this.mWidthView = shapePopupChildView3;
    }

    @NonNull
    public static ZmAnnoToolbarPopupDrawBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup returns null, the remaining lookups
        // are skipped and id still holds the missing view's id, which the exception message then
        // uses.
        int id = AppResources.ids.mPenView;
        ShapePopupChildView shapePopupChildView = (ShapePopupChildView) ViewBindings.findChildViewById(view, id);
        if (shapePopupChildView != null) {
            id = AppResources.ids.mShapesView;
            ShapePopupChildView shapePopupChildView2 = (ShapePopupChildView) ViewBindings.findChildViewById(view, id);
            if (shapePopupChildView2 != null) {
                id = AppResources.ids.mWidthView;
                ShapePopupChildView shapePopupChildView3 = (ShapePopupChildView) ViewBindings.findChildViewById(view, id);
                if (shapePopupChildView3 != null) {
                    // The root is cast without a check, so a root that is not a ConstraintLayout
                    // throws ClassCastException. A found child of the wrong class fails its cast
                    // the same way.
                    return new ZmAnnoToolbarPopupDrawBinding((ConstraintLayout) view, shapePopupChildView,
                            shapePopupChildView2, shapePopupChildView3);
                }
            }
        }
        // Example: if mPenView is found but mShapesView is not, id equals
        // AppResources.ids.mShapesView and the message ends with that resource's full name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
