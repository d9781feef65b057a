/*
 * Exposes the back button of a layout that is inflated directly into a required parent. inflate
 * rejects a null parent, attaches the layout to it, and binds the parent, which then serves as the
 * root. bind finds the back button by id and throws NullPointerException with that id's resource
 * name when it is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.AppResources;

public final class ZmZappBackStyleNavigationDarkViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ZMImageButton zmZappBackButton;

    private ZmZappBackStyleNavigationDarkViewBinding(@NonNull View view, @NonNull ZMImageButton backButton) {
        this.rootView = view;
        this.zmZappBackButton = backButton;
    }

    @NonNull
    public static ZmZappBackStyleNavigationDarkViewBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.zm_zapp_back_button;
        // The lookup searches the children of view, so when called from inflate it finds the
        // button among the contents just attached to the parent.
        ZMImageButton backButton = (ZMImageButton) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            return new ZmZappBackStyleNavigationDarkViewBinding(view, backButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmZappBackStyleNavigationDarkViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(AppResources.layout.zm_zapp_back_style_navigation_dark_view, viewGroup);
            // Binding the parent makes getRoot return viewGroup itself.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
