/*
 * Binds a menu header layout rooted at a ZMPrismLinearLayout with a single required text view.
 * inflate creates the root and hands it to bind. bind looks up the header and either returns a
 * binding holding both views or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismMenuHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismTextView header;

    @NonNull
    public static ZmPrismMenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismMenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutResId = AppResources.layout.zm_prism_menu_header_layout;
        // Passing the parent without attaching gives the root proper LayoutParams while keeping
        // the returned view the layout root that bind expects.
        View root = inflater.inflate(layoutResId, parent, false);
        // attachToParent being true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    private ZmPrismMenuHeaderLayoutBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismTextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @NonNull
    public static ZmPrismMenuHeaderLayoutBinding bind(@NonNull View rootView) {
        int viewId = AppResources.ViewIds.header;
        ZMPrismTextView header = ViewBindings.findChildViewById(rootView, viewId);
        // A missing header stops binding at once; the message carries the resolved resource name
        // of the id, not the raw integer.
        if (header == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Fails with ClassCastException if the root is not a ZMPrismLinearLayout.
        return new ZmPrismMenuHeaderLayoutBinding((ZMPrismLinearLayout) rootView, header);
    }
}
