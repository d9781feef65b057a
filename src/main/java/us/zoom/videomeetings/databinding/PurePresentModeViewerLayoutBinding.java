/*
 * Binds pure_present_mode_viewer_layout, whose root view is itself the only view that gets bound.
 * bind does no child lookup: it checks rootView for null, casts it to FrameLayout, and stores it
 * as both rootView and container.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class PurePresentModeViewerLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as the root, so adding views to container adds them to getRoot().
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public static PurePresentModeViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurePresentModeViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only when attachToParent is true,
        // which then requires parent to be non-null.
        View root = inflater.inflate(AppResources.layout.pure_present_mode_viewer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private PurePresentModeViewerLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static PurePresentModeViewerLayoutBinding bind(@NonNull View rootView) {
        // This null check is the only validation, since there are no child IDs to report as
        // missing.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with a ClassCastException.
        return new PurePresentModeViewerLayoutBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
