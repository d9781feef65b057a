/*
 * Binds a FrameLayout that holds one ZMTextButton for stopping camera control, from the
 * zm_stop_camera_control layout. inflate creates the layout and hands it to bind. bind finds the
 * button by ID, throws if it is absent, and otherwise wraps the root and button; getRoot returns
 * the FrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmStopCameraControlBinding implements ViewBinding {
    @NonNull
    public final ZMTextButton btnStopCameraControl;
    @NonNull
    private final FrameLayout rootView;

    private ZmStopCameraControlBinding(@NonNull FrameLayout rootView, @NonNull ZMTextButton btnStopCameraControl) {
        this.rootView = rootView;
        this.btnStopCameraControl = btnStopCameraControl;
    }

    @NonNull
    public static ZmStopCameraControlBinding bind(@NonNull View view) {
        // With a single lookup there is no chain of checks. id never changes, so the failure
        // message always names btnStopCameraControl.
        int id = AppResources.ViewIds.btnStopCameraControl;
        ZMTextButton btnStopCameraControl = (ZMTextButton)ViewBindings.findChildViewById(view, id);
        if (btnStopCameraControl == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The cast requires the root itself to be a FrameLayout; otherwise it throws
            // ClassCastException.
            return new ZmStopCameraControlBinding((FrameLayout)view, btnStopCameraControl);
        }
    }

    @NonNull
    public static ZmStopCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmStopCameraControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing true for attachToParent with a null parent fails at addView. bind then runs on
        // the view after it has been attached.
        View view = inflater.inflate(AppResources.layout.zm_stop_camera_control, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
