/*
 * Binds a layout whose root is one ZMPrismImageView, which serves as both getRoot and
 * ivTrailingIcon. Inflation goes through the two inflate overloads into bind. bind looks up no
 * children and only casts the given view, so any root that is not a ZMPrismImageView throws
 * ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismTextFieldTrailingIconViewBinding implements ViewBinding {
    @NonNull
    private final ZMPrismImageView rootView;

    @NonNull
    public final ZMPrismImageView ivTrailingIcon;

    @NonNull
    public static ZmPrismTextFieldTrailingIconViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment: the view comes back detached, without parent-derived layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPrismTextFieldTrailingIconViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false lets the parent shape the layout parameters, while the flag
        // below decides whether the view is attached.
        View view = layoutInflater.inflate(AppResources.layout.zm_prism_text_field_trailing_icon_view, viewGroup, false);
        // A true flag with a null parent fails here with NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ZMPrismImageView getRoot() {
        return rootView;
    }

    private ZmPrismTextFieldTrailingIconViewBinding(@NonNull ZMPrismImageView rootView, @NonNull ZMPrismImageView ivTrailingIcon) {
        this.rootView = rootView;
        this.ivTrailingIcon = ivTrailingIcon;
    }

    @NonNull
    public static ZmPrismTextFieldTrailingIconViewBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Both constructor arguments are this same cast instance, so ivTrailingIcon and getRoot
        // return one object.
        ZMPrismImageView imageView = (ZMPrismImageView) view;
        return new ZmPrismTextFieldTrailingIconViewBinding((ZMPrismImageView) view, imageView);
    }
}
