/*
 * Binds a layout whose views are placed straight into a parent supplied by the caller, and exposes
 * the one styled text view found beneath it. inflate adds the layout's views to the parent and
 * then passes the parent to bind, so the parent itself becomes the binding's root. bind can also
 * be called directly on a view that already holds that child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmZappTextStyleCenterInfoDarkViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ZMTextView zmZappSingleText;

    private ZmZappTextStyleCenterInfoDarkViewBinding(@NonNull View rootView, @NonNull ZMTextView zmZappSingleText) {
        this.rootView = rootView;
        this.zmZappSingleText = zmZappSingleText;
    }

    @NonNull
    public static ZmZappTextStyleCenterInfoDarkViewBinding bind(@NonNull View rootView) {
        // bind fails fast: if the lookup returns null, the resource name for this ID is fetched
        // and a NullPointerException naming it is thrown, so no half-filled binding is ever
        // returned.
        int id = AppResources.ViewIds.zm_zapp_single_text;
        ZMTextView zmZappSingleText = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
        if (zmZappSingleText != null) {
            return new ZmZappTextStyleCenterInfoDarkViewBinding(rootView, zmZappSingleText);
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
    public static ZmZappTextStyleCenterInfoDarkViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, and bind then searches
        // parent, so a parent is needed to have anything to bind; null is rejected explicitly even
        // though the parameter is annotated non-null.
        if (parent != null) {
            inflater.inflate(AppResources.layout.zm_zapp_text_style_center_info_dark_view, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
