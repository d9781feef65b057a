/*
 * Binds a menu layout rooted at a ZMPrismConstraintLayout that holds one required
 * ZMPrismRecyclerView. inflate creates the root without attaching it, optionally adds it to
 * parent, then calls bind. bind looks up the list and throws if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismMenuLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismRecyclerView listView;

    @NonNull
    public static ZmPrismMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutResId = AppResources.layout.zm_prism_menu_layout;
        // attachToRoot stays false so the view returned is the layout root; the parent, if any,
        // only supplies LayoutParams here.
        View root = inflater.inflate(layoutResId, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPrismMenuLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismRecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @NonNull
    public static ZmPrismMenuLayoutBinding bind(@NonNull View rootView) {
        int viewId = AppResources.ViewIds.listView;
        ZMPrismRecyclerView listView = ViewBindings.findChildViewById(rootView, viewId);
        // With a single required child there is no labelled block; the failure is reported on the
        // spot with the id's resource name.
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ZmPrismMenuLayoutBinding((ZMPrismConstraintLayout) rootView, listView);
    }
}
