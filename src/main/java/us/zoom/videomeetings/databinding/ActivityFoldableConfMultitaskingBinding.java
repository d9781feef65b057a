/*
 * Binds a layout whose root is a ConstraintLayout holding eleven required descendants, among them
 * a CoordinatorLayout, a bottom-sheet container, a thumbnail panel and an advisory-message
 * container. The inflate overloads inflate the layout and pass its root to bind. bind searches for
 * the descendants by id in a fixed order and throws on the first absent one. Unlike
 * ActivityFoldableConfBinding, rootLayout here is a descendant found by its own id, and
 * zmMeetingLayoutRoot is the root itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.ui.view.ZmMobileMainControlLayout;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;
import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.AppResources;

public final class ActivityFoldableConfMultitaskingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as zmMeetingLayoutRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdvisoryMessageDisplayContainer advisoryMessageCenterContainerInMultitasking;

    @NonNull
    public final ZmMultitaskingViewContainer bottomSheetContainer;

    @NonNull
    public final FrameLayout containerInConf;

    @NonNull
    public final ComposeView dialogLayerForCompose;

    @NonNull
    public final ZmMobileMainControlLayout endLayout;

    @NonNull
    public final ZmFoldableLayout fodableLayout;

    @NonNull
    public final CoordinatorLayout multitaskingRoot;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    /**
     * A descendant found by id, so it is a different view from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ZmMainContentLayout startLayout;

    @NonNull
    public final ComposeView tipLayerForCompose;

    /**
     * The root itself, cast from the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout zmMeetingLayoutRoot;

    /**
     * Private, so only bind can construct it, and only after all eleven lookups have succeeded.
     */
    private ActivityFoldableConfMultitaskingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdvisoryMessageDisplayContainer advisoryMessageCenterContainerInMultitasking,
            @NonNull ZmMultitaskingViewContainer bottomSheetContainer,
            @NonNull FrameLayout containerInConf, @NonNull ComposeView dialogLayerForCompose,
            @NonNull ZmMobileMainControlLayout endLayout, @NonNull ZmFoldableLayout fodableLayout,
            @NonNull CoordinatorLayout multitaskingRoot,
            @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
            @NonNull ConstraintLayout rootLayout, @NonNull ZmMainContentLayout startLayout,
            @NonNull ComposeView tipLayerForCompose, @NonNull ConstraintLayout zmMeetingLayoutRoot) {
        this.rootView = rootView;
        this.advisoryMessageCenterContainerInMultitasking = advisoryMessageCenterContainerInMultitasking;
        this.bottomSheetContainer = bottomSheetContainer;
        this.containerInConf = containerInConf;
        this.dialogLayerForCompose = dialogLayerForCompose;
        this.endLayout = endLayout;
        this.fodableLayout = fodableLayout;
        this.multitaskingRoot = multitaskingRoot;
        this.panelThumbnail = panelThumbnail;
        this.rootLayout = rootLayout;
        this.startLayout = startLayout;
        this.tipLayerForCompose = tipLayerForCompose;
        this.zmMeetingLayoutRoot = zmMeetingLayoutRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFoldableConfMultitaskingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout parameters and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFoldableConfMultitaskingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the attaching is left to addView below, which throws when
        // attachToParent is true and parent is null.
        View root = inflater.inflate(AppResources.layout.activity_foldable_conf_multitasking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFoldableConfMultitaskingBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each step sets id, searches, and breaks out on null. A break skips everything after it,
        // including the root cast, and lands on the error with id naming the missing view. For
        // example, if the six views before multitasking_root were found but it was not, the
        // message names multitasking_root.
        missingId: {
            id = AppResources.ViewIds.advisoryMessageCenterContainerInMultitasking;
            AdvisoryMessageDisplayContainer advisoryMessageCenterContainerInMultitasking = ViewBindings.findChildViewById(rootView, id);
            if (advisoryMessageCenterContainerInMultitasking == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bottom_sheet_container;
            ZmMultitaskingViewContainer bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.container_in_conf;
            FrameLayout containerInConf = ViewBindings.findChildViewById(rootView, id);
            if (containerInConf == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dialog_layer_for_compose;
            ComposeView dialogLayerForCompose = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayerForCompose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.end_layout;
            ZmMobileMainControlLayout endLayout = ViewBindings.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fodable_layout;
            ZmFoldableLayout fodableLayout = ViewBindings.findChildViewById(rootView, id);
            if (fodableLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.multitasking_root;
            CoordinatorLayout multitaskingRoot = ViewBindings.findChildViewById(rootView, id);
            if (multitaskingRoot == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelThumbnail;
            ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (panelThumbnail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rootLayout;
            // Unlike in ActivityFoldableConfBinding, rootLayout must be found below the root; a
            // layout without it fails here and the error names rootLayout.
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.start_layout;
            ZmMainContentLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tip_layer_for_compose;
            ComposeView tipLayerForCompose = ViewBindings.findChildViewById(rootView, id);
            if (tipLayerForCompose == null) {
                break missingId;
            }

            // The root is cast only after every lookup, so a root of another type throws
            // ClassCastException only once all eleven children have been found.
            ConstraintLayout zmMeetingLayoutRoot = (ConstraintLayout) rootView;

            return new ActivityFoldableConfMultitaskingBinding((ConstraintLayout) rootView,
                    advisoryMessageCenterContainerInMultitasking, bottomSheetContainer,
                    containerInConf, dialogLayerForCompose, endLayout, fodableLayout,
                    multitaskingRoot, panelThumbnail, rootLayout, startLayout, tipLayerForCompose,
                    zmMeetingLayoutRoot);
        }
        // Reached only through a break; the message carries the resource name of the first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
