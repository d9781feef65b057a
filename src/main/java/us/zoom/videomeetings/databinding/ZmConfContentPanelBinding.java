/*
 * Binds a content panel whose ConstraintLayout root holds two fade image views, a RecyclerView of
 * scene-switch buttons and a paging video view. inflate always routes through bind. bind checks
 * the four looked-up children one at a time and throws a NullPointerException that names the first
 * absent id. The root itself is cast rather than looked up, and it is stored twice, so two fields
 * share one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.viewpager.ZmConfContentViewPager;

import us.zoom.videomeetings.AppResources;

public final class ZmConfContentPanelBinding implements ViewBinding {
    @NonNull
    public final ImageView fadeview;
    @NonNull
    public final ImageView fadeview1;
    /**
     * After bind this is the same object as rootView, so layout changes made through either
     * reference act on a single view.
     */
    @NonNull
    public final ConstraintLayout mainContentConstraintLayout;
    /**
     * Required at bind time; an absent RecyclerView with this id stops bind before videoView is
     * checked.
     */
    @NonNull
    public final RecyclerView panelSwitchSceneButtons;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZmConfContentViewPager videoView;

    @NonNull
    public static ZmConfContentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add getRoot() somewhere before the
        // panel can be seen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfContentPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_conf_content_panel, parent, false);
        // Attaches by hand so the returned binding wraps the panel root even when a parent is
        // given. A true flag with a null parent throws here.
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

    private ZmConfContentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fadeview, @NonNull ImageView fadeview1, @NonNull ConstraintLayout mainContentConstraintLayout, @NonNull RecyclerView panelSwitchSceneButtons, @NonNull ZmConfContentViewPager videoView) {
        this.rootView = rootView;
        this.fadeview = fadeview;
        this.fadeview1 = fadeview1;
        this.mainContentConstraintLayout = mainContentConstraintLayout;
        this.panelSwitchSceneButtons = panelSwitchSceneButtons;
        this.videoView = videoView;
    }

    @NonNull
    public static ZmConfContentPanelBinding bind(@NonNull View rootView) {
        // The fade views are checked before the root cast. A missing fade view is therefore
        // reported as a NullPointerException even when the root is not a ConstraintLayout.
        int id = AppResources.ViewIds.fadeview;
        ImageView fadeview = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (fadeview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = AppResources.ViewIds.fadeview1;
        ImageView fadeview1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (fadeview1 == null) {
            String missingId2 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        // The root layout doubles as mainContentConstraintLayout
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // The remaining lookups use id2. These run only if the root cast above succeeded, since a
        // ClassCastException there ends bind.
        int id2 = AppResources.ViewIds.panelSwitchSceneButtons;
        RecyclerView panelSwitchSceneButtons = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
        if (panelSwitchSceneButtons == null) {
            String missingId3 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        id2 = AppResources.ViewIds.videoView;
        ZmConfContentViewPager videoView = (ZmConfContentViewPager) ViewBindings.findChildViewById(rootView, id2);
        if (videoView == null) {
            String missingId4 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
        }
        // constraintLayout fills both the root and mainContentConstraintLayout parameters, so
        // getRoot() == mainContentConstraintLayout holds for every instance.
        return new ZmConfContentPanelBinding(constraintLayout, fadeview, fadeview1, constraintLayout, panelSwitchSceneButtons, videoView);
    }
}
