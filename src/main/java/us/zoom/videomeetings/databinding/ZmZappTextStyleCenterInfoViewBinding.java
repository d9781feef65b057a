/*
 * Binds a layout that is inflated into a parent supplied by the caller and exposes its single
 * styled text view. inflate attaches the layout's views to the parent before binding the parent,
 * so getRoot returns the very view the caller passed in rather than a newly created one.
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

public final class ZmZappTextStyleCenterInfoViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ZMTextView zmZappSingleText;

    private ZmZappTextStyleCenterInfoViewBinding(@NonNull View rootView, @NonNull ZMTextView zmZappSingleText) {
        this.rootView = rootView;
        this.zmZappSingleText = zmZappSingleText;
    }

    @NonNull
    public static ZmZappTextStyleCenterInfoViewBinding bind(@NonNull View rootView) {
        // A null result from the lookup leads to a NullPointerException carrying this ID's
        // resource name. A view with this ID but another class would instead fail the cast with a
        // ClassCastException.
        int id = AppResources.ViewIds.zm_zapp_single_text;
        ZMTextView zmZappSingleText = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
        if (zmZappSingleText != null) {
            return new ZmZappTextStyleCenterInfoViewBinding(rootView, zmZappSingleText);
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
    public static ZmZappTextStyleCenterInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflation attaches directly to parent and bind searches that same parent, so a null
        // parent cannot work and is rejected before any inflation happens.
        if (parent != null) {
            inflater.inflate(AppResources.layout.zm_zapp_text_style_center_info_view, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
