/*
 * Wraps the zm_mm_custom_emoji_item layout, whose root is itself the ImageView. bind performs no
 * id lookup, and the image field and rootView refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmCustomEmojiItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public static ZmMmCustomEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmMmCustomEmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_custom_emoji_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    private ZmMmCustomEmojiItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static ZmMmCustomEmojiItemBinding bind(@NonNull View rootView) {

        // This null check stands in for the child lookups the other bindings make, as no child is
        // searched for here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be an ImageView, or this cast throws ClassCastException.
        ImageView image = (ImageView) rootView;
        return new ZmMmCustomEmojiItemBinding((ImageView) rootView, image);
    }
}
