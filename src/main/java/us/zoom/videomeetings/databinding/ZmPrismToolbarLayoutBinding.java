/*
 * Binds the toolbar layout, whose only required child is a ConstraintLayout Flow helper stored in
 * toolsFlow. inflate puts the layout's content directly into the given parent and then binds that
 * parent, so the parent becomes the root. bind throws a NullPointerException naming toolsFlow when
 * no view with that ID lies under the given view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPrismToolbarLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Flow toolsFlow;

    private ZmPrismToolbarLayoutBinding(@NonNull View view, @NonNull Flow flow) {
        this.rootView = view;
        this.toolsFlow = flow;
    }

    @NonNull
    public static ZmPrismToolbarLayoutBinding bind(@NonNull View view) {
        // The Flow helper is itself a View, so it is found by ID like any other child and then
        // cast.
        Flow flow = (Flow) ViewBindings.findChildViewById(view, AppResources.ViewIds.toolsFlow);
        if (flow != null) {
            return new ZmPrismToolbarLayoutBinding(view, flow);
        }
        int missingId = AppResources.ViewIds.toolsFlow;
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ZmPrismToolbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is required because the layout is inflated into it and the parent is then
        // bound as the root.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to viewGroup.
        layoutInflater.inflate(AppResources.layout.zm_prism_toolbar_layout, viewGroup);
        return bind(viewGroup);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
