/*
 * Binds the zm_sip_call_feedback_activity layout, whose only referenced view is its FrameLayout
 * root, exposed both through getRoot and as fragmentContainerView.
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

public final class ZmSipCallFeedbackActivityBinding implements ViewBinding {
    /**
     * Same object as rootView: bind passes the root for both, so anything added to this container
     * is added to the root.
     */
    @NonNull
    public final FrameLayout fragmentContainerView;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static ZmSipCallFeedbackActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallFeedbackActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_sip_call_feedback_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmSipCallFeedbackActivityBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.fragmentContainerView = frameLayout2;
    }

    @NonNull
    public static ZmSipCallFeedbackActivityBinding bind(@NonNull View view) {
        // No child lookup is made, so the only failure path is a null root, reported with the
        // message rootView; @NonNull does not stop a null at run time. A root that is not a
        // FrameLayout fails the cast instead.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            return new ZmSipCallFeedbackActivityBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
