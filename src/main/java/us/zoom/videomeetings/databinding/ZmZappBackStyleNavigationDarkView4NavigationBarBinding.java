/*
 * Exposes the back button of a layout that is inflated straight into a caller-supplied parent.
 * inflate adds the layout's contents to viewGroup and then binds viewGroup itself, so getRoot
 * returns that parent rather than a separate root view. bind requires one child, the back button,
 * and throws NullPointerException naming its id when it is absent.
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

public final class ZmZappBackStyleNavigationDarkView4NavigationBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ZMImageButton zmZappBackButton;

    private ZmZappBackStyleNavigationDarkView4NavigationBarBinding(@NonNull View view, @NonNull ZMImageButton backButton) {
        this.rootView = view;
        this.zmZappBackButton = backButton;
    }

    @NonNull
    public static ZmZappBackStyleNavigationDarkView4NavigationBarBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.zm_zapp_back_button;
        ZMImageButton backButton = (ZMImageButton) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            return new ZmZappBackStyleNavigationDarkView4NavigationBarBinding(view, backButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmZappBackStyleNavigationDarkView4NavigationBarBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected with a NullPointerException whose message is "parent", before
        // any inflation takes place.
        if (viewGroup != null) {
            layoutInflater.inflate(AppResources.layout.zm_zapp_back_style_navigation_dark_view_4_navigation_bar, viewGroup);
            // bind receives the parent because the two-argument inflate attaches the layout's
            // contents to it.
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
