/*
 * Binds a layout that consists only of a ZmUniteWebLayout root, with no child views looked up. The
 * inflate overloads create that view, optionally add it to a parent, and pass it to bind. bind
 * casts it and stores it as the value getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.unite.widget.ZmUniteWebLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmUniteWebLayoutBinding implements ViewBinding {
    @NonNull
    private final ZmUniteWebLayout rootView;

    @NonNull
    public static ZmUniteWebLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmUniteWebLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_unite_web_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZmUniteWebLayout getRoot() {
        return this.rootView;
    }

    private ZmUniteWebLayoutBinding(@NonNull ZmUniteWebLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmUniteWebLayoutBinding bind(@NonNull View view) {
        // Only a null view throws, with the message rootView. A non-null view of another class
        // fails at the cast with ClassCastException.
        if (view != null) {
            return new ZmUniteWebLayoutBinding((ZmUniteWebLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
