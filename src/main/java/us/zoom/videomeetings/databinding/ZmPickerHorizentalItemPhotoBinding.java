/*
 * Wraps a FrameLayout-rooted horizontal photo item layout and exposes five of its children as
 * typed final fields. inflate turns the layout resource into a view tree and passes the root on to
 * bind, which can also be used alone on an existing view. bind finds each child by id in sequence
 * and builds the instance only when all five exist, otherwise it throws naming the first missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

/**
 * All fields are non-null, because the private constructor is reached only after bind's null
 * checks pass.
 */
@SuppressWarnings("all")
public final class ZmPickerHorizentalItemPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View cover;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RoundedImageView ivPhoto;

    @NonNull
    public final RoundedImageView mask;

    @NonNull
    public final TextView txtDuration;

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static ZmPickerHorizentalItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachToRoot stays false; attaching, if requested,
        // is the next step.
        final View root = inflater.inflate(AppResources.layout.zm_picker_horizental_item_photo, parent, 
            false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws because a child is missing, the root has already been added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmPickerHorizentalItemPhotoBinding(@NonNull FrameLayout rootView,
            @NonNull View cover, @NonNull ImageView ivDelete, @NonNull RoundedImageView ivPhoto,
            @NonNull RoundedImageView mask, @NonNull TextView txtDuration) {
        super();
        this.rootView = rootView;
        this.cover = cover;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.mask = mask;
        this.txtDuration = txtDuration;
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotoBinding bind(@NonNull View rootView) {
        // id always names the lookup under way, so after a null result it identifies the missing
        // view; if iv_photo is missing, for example, mask and txtDuration are never looked up.
        int id = AppResources.ViewIds.cover;
        // findChildViewById returns null for an id with no matching child, and the typed
        // assignment casts the result.
        final View cover = ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            id = AppResources.ViewIds.iv_delete;
            final ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete != null) {
                id = AppResources.ViewIds.iv_photo;
                final RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
                if (ivPhoto != null) {
                    id = AppResources.ViewIds.mask;
                    final RoundedImageView mask = ViewBindings.findChildViewById(rootView, id);
                    if (mask != null) {
                        id = AppResources.ViewIds.txtDuration;
                        final TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
                        if (txtDuration != null) {
                            // Casting rootView requires the layout root to be a FrameLayout.
                            return new ZmPickerHorizentalItemPhotoBinding((FrameLayout)rootView, cover, ivDelete, 
                                ivPhoto, mask, txtDuration);
                        }
                    }
                }
            }
        }
        // The id left over from the failed lookup is resolved to a resource name and reported
        // through a NullPointerException.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
