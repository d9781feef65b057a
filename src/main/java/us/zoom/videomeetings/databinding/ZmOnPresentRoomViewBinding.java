/*
 * Binds a presentation layout under a FrameLayout root: a close icon, a stop-share container, and
 * two FrameLayouts for the sharing and waiting content. inflate creates the layout and passes its
 * root to bind. bind requires all four children in order before constructing the binding, and the
 * first absent one is reported in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmOnPresentRoomViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final LinearLayout btnStopShare;

    @NonNull
    public final FrameLayout frSharingView;

    @NonNull
    public final FrameLayout waitingView;

    @NonNull
    public static ZmOnPresentRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmOnPresentRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by addView when attachToParent
        // is true, which then needs a non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_on_present_room_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmOnPresentRoomViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout btnStopShare, @NonNull FrameLayout frSharingView, @NonNull FrameLayout waitingView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnStopShare = btnStopShare;
        this.frSharingView = frSharingView;
        this.waitingView = waitingView;
    }

    @NonNull
    public static ZmOnPresentRoomViewBinding bind(@NonNull View view) {
        // missingId starts as the close button id, and each later failed branch overwrites it.
        // E.g. with the close button and stop-share found but frSharingView absent, it is left at
        // frSharingView's id, and the message ends with that full resource name.
        int missingId = AppResources.ViewIds.btnClose;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
        if (closeButton != null) {
            int stopShareId = AppResources.ViewIds.btnStopShare;
            // btnStopShare is a LinearLayout, not a Button; a view of another type with this id
            // throws ClassCastException at the cast.
            LinearLayout stopShareButton = (LinearLayout) ViewBindings.findChildViewById(view, stopShareId);
            if (stopShareButton != null) {
                int sharingViewId = AppResources.ViewIds.frSharingView;
                FrameLayout sharingView = (FrameLayout) ViewBindings.findChildViewById(view, sharingViewId);
                if (sharingView != null) {
                    int waitingViewId = AppResources.ViewIds.waitingView;
                    FrameLayout waitingView = (FrameLayout) ViewBindings.findChildViewById(view, waitingViewId);
                    if (waitingView != null) {
                        // The root is cast to FrameLayout only after all four lookups succeed.
                        return new ZmOnPresentRoomViewBinding((FrameLayout) view, closeButton, stopShareButton, sharingView, waitingView);
                    }
                    missingId = waitingViewId;
                } else {
                    missingId = sharingViewId;
                }
            } else {
                missingId = stopShareId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
