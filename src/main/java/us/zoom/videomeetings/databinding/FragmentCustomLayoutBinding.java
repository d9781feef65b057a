/*
 * Binds the custom layout fragment, a FrameLayout root containing an immersive share cover view
 * and an immersive view. inflate produces the tree, and bind checks for the two children in turn,
 * throwing with the resource name of the first missing id. The root is exposed twice, privately
 * through getRoot and publicly as immersiveFragmentRoot. Both refer to the same object.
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

import com.belrozo.videobox.confapp.meeting.immersive.share.ZmImmersiveShareCoverView;
import com.belrozo.videobox.confapp.meeting.immersive.view.ZmImmersiveView;

import us.zoom.videomeetings.AppResources;

public final class FragmentCustomLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The same instance as rootView, since bind passes the cast root for both constructor
     * parameters; it is not looked up by id.
     */
    @NonNull
    public final FrameLayout immersiveFragmentRoot;

    @NonNull
    public final ZmImmersiveShareCoverView immersiveShareCoverView;

    @NonNull
    public final ZmImmersiveView immersiveView;

    private FragmentCustomLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout immersiveFragmentRoot,
            @NonNull ZmImmersiveShareCoverView immersiveShareCoverView,
            @NonNull ZmImmersiveView immersiveView
    ) {
        this.rootView = rootView;
        this.immersiveFragmentRoot = immersiveFragmentRoot;
        this.immersiveShareCoverView = immersiveShareCoverView;
        this.immersiveView = immersiveView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(AppResources.layout.fragment_custom_layout, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomLayoutBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when both children exist.
        FrameLayout immersiveFragmentRoot = (FrameLayout) view;

        // holds the id of the view being looked up, so the error names the missing one
        int viewId = AppResources.ViewIds.immersiveShareCoverView;
        ZmImmersiveShareCoverView immersiveShareCoverView = ViewBindings.findChildViewById(view, viewId);
        // If the cover view is missing, the immersive view is never looked up, so the error names
        // the cover view's id even when both are absent.
        if (immersiveShareCoverView != null) {
            viewId = AppResources.ViewIds.immersiveView;
            ZmImmersiveView immersiveView = ViewBindings.findChildViewById(view, viewId);
            if (immersiveView != null) {
                return new FragmentCustomLayoutBinding(
                        immersiveFragmentRoot,
                        immersiveFragmentRoot,
                        immersiveShareCoverView,
                        immersiveView
                );
            }
        }

        final String missingFieldName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingFieldName));
    }
}
