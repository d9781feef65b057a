/*
 * Binds a picture-in-picture content panel: a ConstraintLayout root that holds one required paging
 * video view. Either inflate overload hands the new root to bind. bind casts the root, finds the
 * video view below it and throws if that view is absent. It then stores the root as both rootView
 * and mainContentConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.viewpager.ZmConfContentPipViewPager;

import us.zoom.videomeetings.AppResources;

public final class ZmConfContentPipPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout mainContentConstraintLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZmConfContentPipViewPager videoView;

    @NonNull
    public static ZmConfContentPipPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and returns a detached panel.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfContentPipPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_conf_content_pip_panel, parent, false);
        // The panel is added by hand after a detached inflate, so the binding keeps the panel
        // root; attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmConfContentPipPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainContentConstraintLayout, @NonNull ZmConfContentPipViewPager videoView) {
        this.rootView = rootView;
        this.mainContentConstraintLayout = mainContentConstraintLayout;
        this.videoView = videoView;
    }

    @NonNull
    public static ZmConfContentPipPanelBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, unlike the full content panel. A root of the wrong type
        // therefore fails with ClassCastException even when videoView is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = AppResources.ViewIds.videoView;
        // Only the root's descendants are searched; a videoView id carried by the root itself
        // would count as missing.
        ZmConfContentPipViewPager videoView = (ZmConfContentPipViewPager) ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same ConstraintLayout is passed twice, so getRoot() and mainContentConstraintLayout
        // are one reference.
        return new ZmConfContentPipPanelBinding(constraintLayout, constraintLayout, videoView);
    }
}
