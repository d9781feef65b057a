/*
 * Binds a navigation layout that holds one close button. bind finds that button under the given
 * view and throws a NullPointerException naming its id when it is absent. inflate adds the layout
 * into a required parent and binds against that parent, which becomes the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmZappCloseStyleNavigationViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMTextButton zmZappCloseButton;

    private ZmZappCloseStyleNavigationViewBinding(@NonNull View rootView, @NonNull ZMTextButton zmZappCloseButton) {
        this.rootView = rootView;
        this.zmZappCloseButton = zmZappCloseButton;
    }

    @NonNull
    public static ZmZappCloseStyleNavigationViewBinding bind(@NonNull View view) {
        // The id is kept in i so the message at the throw below names the lookup that failed; the
        // search runs below view, not on view itself.
        int i = AppResources.ViewIds.zm_zapp_close_button;
        ZMTextButton closeButton = (ZMTextButton) ViewBindings.findChildViewById(view, i);
        if (closeButton != null) {
            return new ZmZappCloseStyleNavigationViewBinding(view, closeButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmZappCloseStyleNavigationViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected with the message "parent" before inflating, since the layout
        // is always attached to and bound through the parent.
        if (viewGroup != null) {
            layoutInflater.inflate(AppResources.layout.zm_zapp_close_style_navigation_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
