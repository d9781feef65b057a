/*
 * Binds a layout whose root is a RelativeLayout holding twelve required descendant views, and
 * keeps them as final fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each descendant by id in a fixed order and builds the binding only when every one
 * is present. Callers then reach the views through the public fields and the root through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AutoFitSurfaceView;

import us.zoom.videomeetings.AppResources;

public final class ActivityCameraBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot; every public field is one of its
     * descendants.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnCapture;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageButton btnRetake;

    @NonNull
    public final ImageButton btnSend;

    @NonNull
    public final ImageView btnSwitchCamera;

    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView photoViewer;

    @NonNull
    public final LinearLayout previewPanel;

    @NonNull
    public final TextView sendButtonText;

    @NonNull
    public final AutoFitSurfaceView surfaceView;

    @NonNull
    public final LinearLayout tapShootPanel;

    @NonNull
    public final RelativeLayout tapShootRl;

    /**
     * Private, so instances come only from bind, after it has checked that every view exists.
     */
    private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCapture,
                                  @NonNull ImageView btnClose, @NonNull ImageButton btnRetake, @NonNull ImageButton btnSend,
                                  @NonNull ImageView btnSwitchCamera, @NonNull View overlay, @NonNull ImageView photoViewer,
                                  @NonNull LinearLayout previewPanel, @NonNull TextView sendButtonText,
                                  @NonNull AutoFitSurfaceView surfaceView, @NonNull LinearLayout tapShootPanel,
                                  @NonNull RelativeLayout tapShootRl) {
        this.rootView = rootView;
        this.btnCapture = btnCapture;
        this.btnClose = btnClose;
        this.btnRetake = btnRetake;
        this.btnSend = btnSend;
        this.btnSwitchCamera = btnSwitchCamera;
        this.overlay = overlay;
        this.photoViewer = photoViewer;
        this.previewPanel = previewPanel;
        this.sendButtonText = sendButtonText;
        this.surfaceView = surfaceView;
        this.tapShootPanel = tapShootPanel;
        this.tapShootRl = tapShootRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflation from attaching, while a non-null parent still supplies
        // layout parameters; addView below does the attaching when asked. With attachToParent true
        // and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(AppResources.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each step stores its id before searching, so a break from this labelled block leaves id
        // naming the first missing view in this order. For example, if btnCapture is found but
        // btnClose is not, the error names btnClose and no later view is searched.
        missingId:
        {
            id = AppResources.ViewIds.btnCapture;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when no view has the id.
            ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnRetake;
            ImageButton btnRetake = ViewBindings.findChildViewById(rootView, id);
            if (btnRetake == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnSend;
            ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnSwitchCamera;
            ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCamera == null) {
                break missingId;
            }

            id = AppResources.ViewIds.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = AppResources.ViewIds.photoViewer;
            ImageView photoViewer = ViewBindings.findChildViewById(rootView, id);
            if (photoViewer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.previewPanel;
            LinearLayout previewPanel = ViewBindings.findChildViewById(rootView, id);
            if (previewPanel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sendButtonText;
            TextView sendButtonText = ViewBindings.findChildViewById(rootView, id);
            if (sendButtonText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.surfaceView;
            AutoFitSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tapShootPanel;
            LinearLayout tapShootPanel = ViewBindings.findChildViewById(rootView, id);
            if (tapShootPanel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tapShootRl;
            RelativeLayout tapShootRl = ViewBindings.findChildViewById(rootView, id);
            if (tapShootRl == null) {
                break missingId;
            }

            // The cast needs the root to be a RelativeLayout; any other root type throws
            // ClassCastException here, after all twelve lookups have succeeded.
            return new ActivityCameraBinding((RelativeLayout) rootView, btnCapture, btnClose,
                    btnRetake, btnSend, btnSwitchCamera, overlay, photoViewer, previewPanel,
                    sendButtonText, surfaceView, tapShootPanel, tapShootRl);
        }
        // Reached only through a break; getResourceName turns the failed id into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
