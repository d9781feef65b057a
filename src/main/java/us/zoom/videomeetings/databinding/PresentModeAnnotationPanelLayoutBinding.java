/*
 * Gives typed access to the annotationContainer FrameLayout that
 * present_mode_annotation_panel_layout adds into a given parent. inflate attaches the layout's
 * views to parent and then binds parent, so parent is both the root and the view that gets
 * searched. bind throws, naming the container's ID, if the container is not found beneath the
 * root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class PresentModeAnnotationPanelLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout annotationContainer;

    private PresentModeAnnotationPanelLayoutBinding(@NonNull View rootView,
            @NonNull FrameLayout annotationContainer) {
        this.rootView = rootView;
        this.annotationContainer = annotationContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PresentModeAnnotationPanelLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.annotationContainer;
            // The cast assumes the view with this ID is a FrameLayout; if it is another type, a
            // ClassCastException is thrown instead of the missing-view error.
            FrameLayout annotationContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (annotationContainer == null) {
                break missingId;
            }

            return new PresentModeAnnotationPanelLayoutBinding(rootView, annotationContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PresentModeAnnotationPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the views would have nowhere to
        // attach and bind would have no root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(AppResources.layout.present_mode_annotation_panel_layout, parent);
        // parent, not the inflate result, is bound, so the returned binding's getRoot is the
        // caller's own view.
        return bind(parent);
    }
}
