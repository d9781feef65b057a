/*
 * Binds the photo grid item layout, whose root is a SquareItemLayout, to five typed child views
 * kept in final fields. inflate creates the tree from the layout resource and passes it to bind;
 * bind may also be called on a root that is already inflated. bind resolves each child by id in a
 * fixed order and returns an instance only when all of them are present, otherwise it throws and
 * names the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.photopicker.SquareItemLayout;

/**
 * All fields are non-null, since the private constructor runs only after bind has checked every
 * argument.
 */
@SuppressWarnings("all")
public final class ZmPickerItemPhotoBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to SquareItemLayout; a layout with a different root class
     * makes bind throw ClassCastException.
     */
    @NonNull
    private final SquareItemLayout rootView;

    @NonNull
    public final View cover;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final View mask;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final ImageView vSelected;

    /**
     * Passes a null parent and does not attach.
     */
    @NonNull
    public static ZmPickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent helps the inflater create layout params, while the view itself is attached only
        // by the branch below.
        final View root = inflater.inflate(AppResources.layout.zm_picker_item_photo, parent, false);
        // parent must be non-null when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing child leaves the root in parent when
        // the exception is thrown.
        return bind(root);
    }

    @Override
    @NonNull
    public SquareItemLayout getRoot() {
        return this.rootView;
    }

    private ZmPickerItemPhotoBinding(@NonNull SquareItemLayout rootView, @NonNull View cover,
            @NonNull ImageView ivPhoto, @NonNull View mask, @NonNull TextView txtDuration,
            @NonNull ImageView vSelected) {
        super();
        this.rootView = rootView;
        this.cover = cover;
        this.ivPhoto = ivPhoto;
        this.mask = mask;
        this.txtDuration = txtDuration;
        this.vSelected = vSelected;
    }

    @NonNull
    public static ZmPickerItemPhotoBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a null result it names the absent view; if
        // v_selected is the only one missing, the message names v_selected.
        int id = AppResources.ViewIds.cover;
        // Returns null when no child beneath rootView has this id; the typed assignment casts the
        // result.
        final View cover = ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            id = AppResources.ViewIds.iv_photo;
            final ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto != null) {
                id = AppResources.ViewIds.mask;
                final View mask = ViewBindings.findChildViewById(rootView, id);
                if (mask != null) {
                    id = AppResources.ViewIds.txtDuration;
                    final TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
                    if (txtDuration != null) {
                        id = AppResources.ViewIds.v_selected;
                        final ImageView vSelected = ViewBindings.findChildViewById(rootView, id);
                        if (vSelected != null) {
                            // Reached only after all five lookups succeeded.
                            return new ZmPickerItemPhotoBinding((SquareItemLayout)rootView, cover, ivPhoto, 
                                mask, txtDuration, vSelected);
                        }
                    }
                }
            }
        }
        // The last assigned id is turned into its resource name for the message, and the failure
        // surfaces as a NullPointerException rather than a null result.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
