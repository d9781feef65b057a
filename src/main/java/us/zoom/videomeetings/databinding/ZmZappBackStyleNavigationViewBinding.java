/*
 * Exposes the back button of a layout inflated directly into a required parent view. inflate
 * refuses a null parent, adds the layout's contents to it, and then binds that parent, which
 * becomes the root. bind needs only the back button and throws NullPointerException naming its id
 * when the button cannot be found.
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

public final class ZmZappBackStyleNavigationViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ZMImageButton zmZappBackButton;

    private ZmZappBackStyleNavigationViewBinding(@NonNull View view, @NonNull ZMImageButton backButton) {
        this.rootView = view;
        this.zmZappBackButton = backButton;
    }

    @NonNull
    public static ZmZappBackStyleNavigationViewBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.zm_zapp_back_button;
        ZMImageButton backButton = (ZMImageButton) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            // The passed view becomes the root as is, without a cast, so any View type holding the
            // button can be bound.
            return new ZmZappBackStyleNavigationViewBinding(view, backButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmZappBackStyleNavigationViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate adds the layout's contents to viewGroup immediately, so no
            // separate addView step follows.
            layoutInflater.inflate(AppResources.layout.zm_zapp_back_style_navigation_view, viewGroup);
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
