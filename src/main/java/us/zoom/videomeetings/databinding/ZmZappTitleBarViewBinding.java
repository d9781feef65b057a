/*
 * Binds a layout, attached directly into a parent supplied by the caller, that holds one custom
 * title-bar container view. inflate attaches the views to the parent and then binds the parent, so
 * getRoot returns the view that was passed in, not a view created here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.customview.titlebar.components.ZappTitleBarContainer;

public final class ZmZappTitleBarViewBinding implements ViewBinding {
    @NonNull
    public final ZappTitleBarContainer container;
    @NonNull
    private final View rootView;

    private ZmZappTitleBarViewBinding(@NonNull View rootView, @NonNull ZappTitleBarContainer container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static ZmZappTitleBarViewBinding bind(@NonNull View rootView) {
        // If no container is found, the ID's resource name goes into the NullPointerException
        // message. A view with this ID but of another type fails the cast instead.
        int id = AppResources.ViewIds.container;
        ZappTitleBarContainer container = (ZappTitleBarContainer) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            return new ZmZappTitleBarViewBinding(rootView, container);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmZappTitleBarViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null is rejected explicitly before inflating, because inflation and lookup both depend
        // on the parent.
        if (parent != null) {
            inflater.inflate(AppResources.layout.zm_zapp_title_bar_view, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
