/*
 * Binds a layout whose root is a ConstraintLayout holding six required descendants, among them two
 * ComposeView layers. The inflate overloads inflate the layout and hand its root to bind. bind
 * finds each descendant by id and builds the binding only when every lookup succeeds; the first
 * missing view stops it with an exception that names the view. rootLayout and the view returned by
 * getRoot are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.ui.view.ZmMobileMainControlLayout;

import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.AppResources;

public final class ActivityFoldableConfBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; rootLayout refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerInConf;

    @NonNull
    public final ComposeView dialogLayerForCompose;

    @NonNull
    public final ZmMobileMainControlLayout endLayout;

    @NonNull
    public final ZmFoldableLayout fodableLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ZmMainContentLayout startLayout;

    @NonNull
    public final ComposeView tipLayerForCompose;

    private ActivityFoldableConfBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerInConf, @NonNull ComposeView dialogLayerForCompose,
            @NonNull ZmMobileMainControlLayout endLayout, @NonNull ZmFoldableLayout fodableLayout,
            @NonNull ConstraintLayout rootLayout, @NonNull ZmMainContentLayout startLayout,
            @NonNull ComposeView tipLayerForCompose) {
        this.rootView = rootView;
        this.containerInConf = containerInConf;
        this.dialogLayerForCompose = dialogLayerForCompose;
        this.endLayout = endLayout;
        this.fodableLayout = fodableLayout;
        this.rootLayout = rootLayout;
        this.startLayout = startLayout;
        this.tipLayerForCompose = tipLayerForCompose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFoldableConfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFoldableConfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; addView below attaches only when asked, and throws if
        // that is asked with a null parent.
        View root = inflater.inflate(AppResources.layout.activity_foldable_conf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFoldableConfBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // A break from this block skips construction and drops to the error, with id holding the
        // id that just failed. For example, if only containerInConf was found, the message names
        // dialog_layer_for_compose.
        missingId: {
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

            // Cast rather than looked up, because findChildViewById never matches the root itself.
            // The cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException before start_layout is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

            // Reached only when all six lookups returned views, so no field of the binding is
            // null.
            return new ActivityFoldableConfBinding((ConstraintLayout) rootView, containerInConf,
                    dialogLayerForCompose, endLayout, fodableLayout, rootLayout, startLayout,
                    tipLayerForCompose);
        }
        // getResourceName turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
