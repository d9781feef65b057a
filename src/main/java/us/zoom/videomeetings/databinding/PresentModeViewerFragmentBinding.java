/*
 * Binds present_mode_viewer_fragment, a layout with a FrameLayout root that holds a panel
 * container and a render container. The inflate overloads inflate the layout detached, optionally
 * add it to parent, and then bind. bind requires both containers, checking panelContainer before
 * renderContainer, and it throws naming the first one missing.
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

import us.zoom.videomeetings.AppResources;

public final class PresentModeViewerFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout panelContainer;

    @NonNull
    public final FrameLayout renderContainer;

    /**
     * Passes a null parent and no attachment, so the root gets no layout parameters from a parent.
     */
    @NonNull
    public static PresentModeViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PresentModeViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent supplies layout parameters without the view being
        // attached. The root is added by addView only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.present_mode_viewer_fragment, parent, false);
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

    private PresentModeViewerFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout panelContainer, @NonNull FrameLayout renderContainer) {
        this.rootView = rootView;
        this.panelContainer = panelContainer;
        this.renderContainer = renderContainer;
    }

    @NonNull
    public static PresentModeViewerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id holds the ID of the container that was not found: panelContainer's if
        // the first lookup fails, otherwise renderContainer's.
        missingId: {
            id = AppResources.ViewIds.panelContainer;
            FrameLayout panelContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.renderContainer;
            FrameLayout renderContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (renderContainer == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout to match getRoot's return type; a root of another
            // type throws a ClassCastException.
            return new PresentModeViewerFragmentBinding((FrameLayout) rootView, panelContainer,
                    renderContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
