/*
 * Binds one private sticker item: a LinearLayout root holding a ProgressBar and an ImageView for
 * the sticker. inflate creates the item view, optionally adds it to a parent, and hands it to
 * bind. bind requires both children, checking progressBar first and stickerImage second, and
 * throws a NullPointerException naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPrivateStickerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView stickerImage;

    @NonNull
    public static ZmPrivateStickerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the returned item view is detached and lacks parent layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPrivateStickerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so the inflater returns the item root itself, which bind expects.
        View view = layoutInflater.inflate(AppResources.layout.zm_private_sticker_item, viewGroup, false);
        // attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Arguments arrive in bind's lookup order: root, progress bar, then image.
     */
    private ZmPrivateStickerItemBinding(@NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.progressBar = progressBar;
        this.stickerImage = imageView;
    }

    @NonNull
    public static ZmPrivateStickerItemBinding bind(@NonNull View view) {
        int missingId;
        // For example, a layout with neither child reports progressBar, since stickerImage is then
        // never searched.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, AppResources.ViewIds.progressBar);
        if (progressBar != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, AppResources.ViewIds.stickerImage);
            if (imageView != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new ZmPrivateStickerItemBinding((LinearLayout) view, progressBar, imageView);
            }
            missingId = AppResources.ViewIds.stickerImage;
        } else {
            missingId = AppResources.ViewIds.progressBar;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
