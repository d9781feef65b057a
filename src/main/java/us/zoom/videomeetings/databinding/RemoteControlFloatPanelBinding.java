/*
 * Binds the floater container view and the mouse container view that remote_control_float_panel
 * adds into a caller's parent. inflate attaches the layout to parent and binds parent, so the
 * returned binding's root is the parent that was passed in. bind requires floaterContainerView
 * before mouseContainerView and throws naming the first one not found beneath the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.meeting.remotecontrol.view.RemoteControlFloaterContainerView;
import us.zoom.meeting.remotecontrol.view.RemoteControlMouseContainerView;
import us.zoom.videomeetings.AppResources;

public final class RemoteControlFloatPanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RemoteControlFloaterContainerView floaterContainerView;

    @NonNull
    public final RemoteControlMouseContainerView mouseContainerView;

    private RemoteControlFloatPanelBinding(@NonNull View rootView,
            @NonNull RemoteControlFloaterContainerView floaterContainerView,
            @NonNull RemoteControlMouseContainerView mouseContainerView) {
        this.rootView = rootView;
        this.floaterContainerView = floaterContainerView;
        this.mouseContainerView = mouseContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteControlFloatPanelBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If the floater container is missing, the mouse
        // container is never searched and the message names the floater container's ID; otherwise
        // a failure names the mouse container's ID.
        missingId: {
            id = AppResources.ViewIds.floaterContainerView;
            // The cast fails with a ClassCastException if the view under this ID is not a
            // RemoteControlFloaterContainerView.
            RemoteControlFloaterContainerView floaterContainerView =
                    (RemoteControlFloaterContainerView) ViewBindings.findChildViewById(rootView, id);
            if (floaterContainerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.mouseContainerView;
            RemoteControlMouseContainerView mouseContainerView =
                    (RemoteControlMouseContainerView) ViewBindings.findChildViewById(rootView, id);
            if (mouseContainerView == null) {
                break missingId;
            }

            return new RemoteControlFloatPanelBinding(rootView, floaterContainerView,
                    mouseContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RemoteControlFloatPanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check runs even though parent is marked @NonNull, because that annotation is not
        // enforced at runtime. A null parent is rejected with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the layout's views to parent, so bind below searches
        // parent and its return value is unused.
        inflater.inflate(AppResources.layout.remote_control_float_panel, parent);
        return bind(parent);
    }
}
