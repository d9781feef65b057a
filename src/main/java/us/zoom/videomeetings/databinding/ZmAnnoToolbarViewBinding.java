/*
 * Inflates the annotation toolbar layout into a caller's parent and binds thirteen child views.
 * Eleven of them are ShapeIconView buttons, alongside an AppCompatImageView close button and the
 * LinearLayout llBtns. The required parent becomes the root. bind resolves the children one after
 * another in alphabetical id order and passes them to a private constructor whose parameters
 * follow that same order. Any missing child aborts the whole binding with a NullPointerException
 * that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * closeBtn is the only AppCompatImageView here. Every other button field is a ShapeIconView,
     * so closeBtn needs different handling when looping over buttons.
     */
    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final ShapeIconView deleBtn;

    @NonNull
    public final ShapeIconView eraserBtn;

    /**
     * llBtns is the one container field. It is looked up like any button, and it must be present
     * for binding to succeed.
     */
    @NonNull
    public final LinearLayout llBtns;

    @NonNull
    public final ShapeIconView penBtn;

    @NonNull
    public final ShapeIconView pickColorBtn;

    @NonNull
    public final ShapeIconView redoBtn;

    @NonNull
    public final ShapeIconView saveBtn;

    @NonNull
    public final ShapeIconView selectBtn;

    @NonNull
    public final ShapeIconView spotLightBtn;

    @NonNull
    public final ShapeIconView stampBtn;

    @NonNull
    public final ShapeIconView textBtn;

    @NonNull
    public final ShapeIconView undoBtn;

    /**
     * The parameters must stay in the order used by the new call in bind. Because the eleven
     * ShapeIconView parameters share a type, a reordering would compile yet wire the wrong buttons
     * to fields. For example, swapping shapeIconView5 and shapeIconView6 would exchange redoBtn
     * and saveBtn.
     */
    private ZmAnnoToolbarViewBinding(@NonNull View view, @NonNull AppCompatImageView appCompatImageView,
            @NonNull ShapeIconView shapeIconView, @NonNull ShapeIconView shapeIconView2,
            @NonNull LinearLayout linearLayout, @NonNull ShapeIconView shapeIconView3,
            @NonNull ShapeIconView shapeIconView4, @NonNull ShapeIconView shapeIconView5,
            @NonNull ShapeIconView shapeIconView6, @NonNull ShapeIconView shapeIconView7,
            @NonNull ShapeIconView shapeIconView8, @NonNull ShapeIconView shapeIconView9,
            @NonNull ShapeIconView shapeIconView10, @NonNull ShapeIconView shapeIconView11) {
        this.rootView = view;
        this.closeBtn = appCompatImageView;
        this.deleBtn = shapeIconView;
        this.eraserBtn = shapeIconView2;
        this.llBtns = linearLayout;
        this.penBtn = shapeIconView3;
        this.pickColorBtn = shapeIconView4;
        this.redoBtn = shapeIconView5;
        this.saveBtn = shapeIconView6;
        this.selectBtn = shapeIconView7;
        this.spotLightBtn = shapeIconView8;
        this.stampBtn = shapeIconView9;
        this.textBtn = shapeIconView10;
        this.undoBtn = shapeIconView11;
    }

    @NonNull
    public static ZmAnnoToolbarViewBinding bind(@NonNull View view) {
        // Each id is written into the shared id variable before its lookup, so the exception below
        // can report whichever lookup failed.
        int id = AppResources.ids.closeBtn;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = AppResources.ids.deleBtn;
            ShapeIconView shapeIconView = (ShapeIconView) ViewBindings.findChildViewById(view, id);
            if (shapeIconView != null) {
                id = AppResources.ids.eraserBtn;
                ShapeIconView shapeIconView2 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                if (shapeIconView2 != null) {
                    // llBtns is cast to LinearLayout in fourth place, between eraserBtn and
                    // penBtn, because lookups follow the alphabetical field order rather than
                    // grouping by type.
                    id = AppResources.ids.llBtns;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = AppResources.ids.penBtn;
                        ShapeIconView shapeIconView3 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                        if (shapeIconView3 != null) {
                            id = AppResources.ids.pickColorBtn;
                            ShapeIconView shapeIconView4 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                            if (shapeIconView4 != null) {
                                id = AppResources.ids.redoBtn;
                                ShapeIconView shapeIconView5 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                                if (shapeIconView5 != null) {
                                    id = AppResources.ids.saveBtn;
                                    ShapeIconView shapeIconView6 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                                    if (shapeIconView6 != null) {
                                        id = AppResources.ids.selectBtn;
                                        ShapeIconView shapeIconView7 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                                        if (shapeIconView7 != null) {
                                            id = AppResources.ids.spotLightBtn;
                                            ShapeIconView shapeIconView8 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                                            if (shapeIconView8 != null) {
                                                id = AppResources.ids.stampBtn;
                                                ShapeIconView shapeIconView9 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                                                if (shapeIconView9 != null) {
                                                    id = AppResources.ids.textBtn;
                                                    ShapeIconView shapeIconView10 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                                                    if (shapeIconView10 != null) {
                                                        id = AppResources.ids.undoBtn;
                                                        ShapeIconView shapeIconView11 = (ShapeIconView) ViewBindings.findChildViewById(view, id);
                                                        if (shapeIconView11 != null) {
                                                            // This point is reached only after all thirteen
                                                            // lookups return non-null. Every view is also cast
                                                            // to its field type, so a child of another class
                                                            // throws ClassCastException rather than reaching
                                                            // this call.
                                                            return new ZmAnnoToolbarViewBinding(view, appCompatImageView, shapeIconView, shapeIconView2,
                                                                    linearLayout, shapeIconView3, shapeIconView4, shapeIconView5,
                                                                    shapeIconView6, shapeIconView7, shapeIconView8, shapeIconView9,
                                                                    shapeIconView10, shapeIconView11);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every lookup through pickColorBtn succeeds but redoBtn is absent, the id is
        // AppResources.ids.redoBtn. saveBtn through undoBtn are never searched, and the message
        // names redoBtn's resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmAnnoToolbarViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a non-null root and no attach flag, the inflated content is attached to
            // viewGroup right away.
            layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_view, viewGroup);
            // The parent is bound rather than a new view, so the children are searched for under
            // viewGroup, which may also hold unrelated views.
            return bind(viewGroup);
        }
        // A null parent is rejected before inflating, with the message "parent".
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the parent passed to inflate, or the view passed to bind, not a view this class
        // created.
        return this.rootView;
    }
}
