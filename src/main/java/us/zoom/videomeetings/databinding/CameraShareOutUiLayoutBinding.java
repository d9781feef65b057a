/*
 * Binds the camera share outer layout. inflate attaches the layout's views straight into a
 * caller-supplied parent. bind then looks up the render view and the control view beneath that
 * parent and wraps them together with it. Both children are required, so a binding either holds
 * all three references or creation fails with an exception that names the missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.CameraRenderView;
import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.CameraShareControlView;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.videomeetings.AppResources.layout;

public final class CameraShareOutUiLayoutBinding implements ViewBinding {

    @NonNull
    public final CameraRenderView cameraRenderView;

    @NonNull
    public final CameraShareControlView controlView;

    /**
     * Holds the view given to bind. After inflate this is the parent ViewGroup itself, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    private CameraShareOutUiLayoutBinding(@NonNull View view, @NonNull CameraRenderView cameraRenderView, @NonNull CameraShareControlView cameraShareControlView) {
        this.rootView = view;
        this.cameraRenderView = cameraRenderView;
        this.controlView = cameraShareControlView;
    }

    @NonNull
    public static CameraShareOutUiLayoutBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that a failure message names the first child that
        // was not found. For example, if cameraRenderView is found but controlView is not, id
        // still holds ViewIds.controlView when the throw runs.
        int id = ViewIds.cameraRenderView;
        CameraRenderView cameraRenderView = (CameraRenderView) ViewBindings.findChildViewById(view, id);
        if (cameraRenderView != null) {
            id = ViewIds.controlView;
            CameraShareControlView cameraShareControlView = (CameraShareControlView) ViewBindings.findChildViewById(view, id);
            if (cameraShareControlView != null) {
                return new CameraShareOutUiLayoutBinding(view, cameraRenderView, cameraShareControlView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CameraShareOutUiLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The two-argument inflate attaches the layout's views into the parent, so a null parent
        // ends here in a NullPointerException with the message "parent".
        if (viewGroup != null) {
            layoutInflater.inflate(layout.camera_share_out_ui_layout, viewGroup);
            // The parent is bound rather than a returned child, so getRoot later returns viewGroup
            // itself.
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
