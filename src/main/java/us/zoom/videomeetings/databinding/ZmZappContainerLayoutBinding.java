/*
 * Wraps a layout whose top view is itself a ZappContainerLayout, with no child references to
 * resolve. bind only null-checks and casts the given view. inflate builds the layout detached and
 * can add it to a parent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.view.ZappContainerLayout;

public final class ZmZappContainerLayoutBinding implements ViewBinding {
    @NonNull
    private final ZappContainerLayout rootView;

    private ZmZappContainerLayoutBinding(@NonNull ZappContainerLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmZappContainerLayoutBinding bind(@NonNull View view) {
        // A null view gives a NullPointerException with the message "rootView"; a view of another
        // class gives a ClassCastException at the cast.
        if (view != null) {
            return new ZmZappContainerLayoutBinding((ZappContainerLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmZappContainerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmZappContainerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so a given parent still supplies layout params, and
        // attaching is done by hand below. z may be true only when a parent is passed, because
        // addView is called on viewGroup directly.
        View view = layoutInflater.inflate(AppResources.layout.zm_zapp_container_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ZappContainerLayout getRoot() {
        return this.rootView;
    }
}
