/*
 * Binds the video effect content layout, holding ten typed child references plus its LinearLayout
 * root. inflate builds the tree from the layout resource and calls bind. bind checks each required
 * id in field order and throws NullPointerException naming the first one absent. The tabContainer
 * child is not kept as a plain view: bind passes it to ZmPbxViewVideoEffectsTabPanelBinding.bind.
 * That nested binding's rules, a HorizontalScrollView root with four tab TextViews, must therefore
 * also hold for this bind to succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxVideoEffectContentViewBinding implements ViewBinding {
    @NonNull
    public final ZMCheckedTextView chkApplyToAll;

    @NonNull
    public final ZMCheckedTextView chkMirrorMyVideo;

    @NonNull
    public final FrameLayout containerApplyToAll;

    @NonNull
    public final FrameLayout containerMirrorMyVideo;

    @NonNull
    public final LinearLayout settingContainer;

    /**
     * A nested binding rather than a view. Its root is the included view found under the
     * tabContainer id, and tabContainer.getRoot() reaches it.
     */
    @NonNull
    public final ZmPbxViewVideoEffectsTabPanelBinding tabContainer;

    @NonNull
    public final TextView txtApplyToAll;

    @NonNull
    public final TextView txtMirrorMyVideo;

    @NonNull
    public final ZMCommonTextView txtTabDescription;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The view given to bind, cast to LinearLayout; getRoot returns this object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmPbxVideoEffectContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxVideoEffectContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Adding to the parent happens afterwards, so
        // attachToParent may be true only with a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_pbx_video_effect_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, after every required child has been found and
     * cast.
     */
    private ZmPbxVideoEffectContentViewBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView chkApplyToAll, @NonNull ZMCheckedTextView chkMirrorMyVideo,
            @NonNull FrameLayout containerApplyToAll, @NonNull FrameLayout containerMirrorMyVideo,
            @NonNull LinearLayout settingContainer,
            @NonNull ZmPbxViewVideoEffectsTabPanelBinding tabContainer, @NonNull TextView txtApplyToAll,
            @NonNull TextView txtMirrorMyVideo, @NonNull ZMCommonTextView txtTabDescription,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.chkApplyToAll = chkApplyToAll;
        this.chkMirrorMyVideo = chkMirrorMyVideo;
        this.containerApplyToAll = containerApplyToAll;
        this.containerMirrorMyVideo = containerMirrorMyVideo;
        this.settingContainer = settingContainer;
        this.tabContainer = tabContainer;
        this.txtApplyToAll = txtApplyToAll;
        this.txtMirrorMyVideo = txtMirrorMyVideo;
        this.txtTabDescription = txtTabDescription;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ZmPbxVideoEffectContentViewBinding bind(@NonNull View view) {
        int id;
        // Lookups run in field order and reuse id. A layout missing both chkApplyToAll and
        // viewPager therefore reports only chkApplyToAll. Each cast throws ClassCastException if
        // the view under that id has a different class.
        id = AppResources.ViewIds.chkApplyToAll;
        ZMCheckedTextView chkApplyToAll = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
        if (chkApplyToAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.chkMirrorMyVideo;
        ZMCheckedTextView chkMirrorMyVideo = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
        if (chkMirrorMyVideo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.containerApplyToAll;
        FrameLayout containerApplyToAll = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (containerApplyToAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.containerMirrorMyVideo;
        FrameLayout containerMirrorMyVideo = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (containerMirrorMyVideo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.settingContainer;
        LinearLayout settingContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (settingContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.tabContainer;
        // Fetched as a plain View because it is handed to the nested binding below instead of
        // being cast here.
        View tabContainerView = ViewBindings.findChildViewById(view, id);
        if (tabContainerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The nested bind searches only beneath tabContainerView, so the four tab items must sit
        // inside that included view. If one is missing, the thrown message names that tab item id,
        // not tabContainer.
        ZmPbxViewVideoEffectsTabPanelBinding tabContainer = ZmPbxViewVideoEffectsTabPanelBinding.bind(tabContainerView);

        id = AppResources.ViewIds.txtApplyToAll;
        TextView txtApplyToAll = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtApplyToAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.txtMirrorMyVideo;
        TextView txtMirrorMyVideo = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtMirrorMyVideo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.txtTabDescription;
        ZMCommonTextView txtTabDescription = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (txtTabDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.viewPager;
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root cast comes last, so a root of the wrong class is caught only after all child
        // lookups have succeeded.
        return new ZmPbxVideoEffectContentViewBinding((LinearLayout) view, chkApplyToAll,
                chkMirrorMyVideo, containerApplyToAll, containerMirrorMyVideo, settingContainer, tabContainer,
                txtApplyToAll, txtMirrorMyVideo, txtTabDescription, viewPager);
    }
}
