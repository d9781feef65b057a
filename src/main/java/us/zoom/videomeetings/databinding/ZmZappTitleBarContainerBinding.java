/*
 * Binds a title-bar layout that is inflated into a parent supplied by the caller, and exposes
 * three constraint-layout sections, start, center and end, found beneath it. inflate attaches the
 * layout's views to the parent and then passes the parent to bind, so the parent is the root the
 * binding reports. bind can be used on its own for a view that already contains the three
 * sections.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmZappTitleBarContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout centerUnit;
    @NonNull
    public final ConstraintLayout endUnit;
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout startUnit;

    private ZmZappTitleBarContainerBinding(@NonNull View rootView, @NonNull ConstraintLayout centerUnit, @NonNull ConstraintLayout endUnit, @NonNull ConstraintLayout startUnit) {
        this.rootView = rootView;
        this.centerUnit = centerUnit;
        this.endUnit = endUnit;
        this.startUnit = startUnit;
    }

    @NonNull
    public static ZmZappTitleBarContainerBinding bind(@NonNull View rootView) {
        // The sections are looked up in the order center, end, start, and each lookup runs only if
        // the previous one succeeded. id always holds the ID of the last attempted lookup, so the
        // exception below names the first missing section. For example, if center and end are
        // found but start is not, id is startUnit when the throw is reached.
        int id = AppResources.ViewIds.centerUnit;
        ConstraintLayout centerUnit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (centerUnit != null) {
            id = AppResources.ViewIds.endUnit;
            ConstraintLayout endUnit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (endUnit != null) {
                id = AppResources.ViewIds.startUnit;
                ConstraintLayout startUnit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (startUnit != null) {
                    return new ZmZappTitleBarContainerBinding(rootView, centerUnit, endUnit, startUnit);
                }
            }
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
    public static ZmZappTitleBarContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with a NullPointerException, since the layout is attached to
        // it and bind would otherwise have no view to search.
        if (parent != null) {
            inflater.inflate(AppResources.layout.zm_zapp_title_bar_container, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
