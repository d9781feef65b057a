/*
 * Wraps the second variant of the horizontal photo item layout, a FrameLayout root with five typed
 * child views held in final fields. inflate creates the tree from its layout resource and calls
 * bind; bind also works on any root that was already inflated. bind resolves the children in a
 * fixed order and returns an instance only when all of them are found, otherwise it throws with
 * the first missing id's name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

/**
 * Each field is non-null and never reassigned, since the constructor is private and used only by
 * bind after every check passes.
 */
@SuppressWarnings("all")
public final class ZmPickerHorizentalItemPhotov2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View cover;

    /**
     * Typed as AppCompatImageView, so the iv_delete view in this layout must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final RoundedImageView ivPhoto;

    @NonNull
    public final RoundedImageView mask;

    @NonNull
    public final TextView txtDuration;

    /**
     * Convenience form that passes a null parent and no attaching.
     */
    @NonNull
    public static ZmPickerHorizentalItemPhotov2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotov2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while attachToRoot is false lets layout params match parent without adding
        // the view yet.
        final View root = inflater.inflate(AppResources.layout.zm_picker_horizental_item_photov2, parent, 
            false);
        // Requires a non-null parent when attaching; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching precedes bind, so a failed lookup leaves the root already inside parent.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmPickerHorizentalItemPhotov2Binding(@NonNull FrameLayout rootView,
            @NonNull View cover, @NonNull AppCompatImageView ivDelete,
            @NonNull RoundedImageView ivPhoto, @NonNull RoundedImageView mask,
            @NonNull TextView txtDuration) {
        super();
        this.rootView = rootView;
        this.cover = cover;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.mask = mask;
        this.txtDuration = txtDuration;
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotov2Binding bind(@NonNull View rootView) {
        // Before each lookup id is set to that view's id, so the failure message always names the
        // view that was not found.
        int id = AppResources.ViewIds.cover;
        final View cover = ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            id = AppResources.ViewIds.iv_delete;
            // The result is cast to AppCompatImageView on assignment; a plain view of another
            // class here throws ClassCastException instead of reaching the null check.
            final AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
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
                            // Runs only when cover, iv_delete, iv_photo, mask and txtDuration all
                            // resolved.
                            return new ZmPickerHorizentalItemPhotov2Binding((FrameLayout)rootView, cover, 
                                ivDelete, ivPhoto, mask, txtDuration);
                        }
                    }
                }
            }
        }
        // The remaining id is turned into its resource name and reported by throwing
        // NullPointerException.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
