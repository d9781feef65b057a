/*
 * Binds the tablet variant of the compose panel layout: a ConstraintLayout root containing a
 * ComposeView and a nested ConstraintLayout. bind requires both children, checked in that order,
 * and reuses the root for a third field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmJoinflowJbhWrStatePanelComposeTabletBinding implements ViewBinding {

    @NonNull
    public final ComposeView composeView;

    /**
     * A child found by its own id, distinct from the root.
     */
    @NonNull
    public final ConstraintLayout newJoinFlowViewComposeTablet;

    /**
     * Not looked up: bind assigns the root view itself here, so this field and getRoot return the
     * same object. It differs from newJoinFlowViewComposeTablet, which is a child found by id.
     */
    @NonNull
    public final ConstraintLayout newJoinFlowViewTabletCompose;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmJoinflowJbhWrStatePanelComposeTabletBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmJoinflowJbhWrStatePanelComposeTabletBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root is returned for bind. viewGroup must
        // be non-null when attachToParent is true, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.zm_joinflow_jbh_wr_state_panel_compose_tablet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmJoinflowJbhWrStatePanelComposeTabletBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView, @NonNull ConstraintLayout newJoinFlowViewComposeTablet, @NonNull ConstraintLayout newJoinFlowViewTabletCompose) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.newJoinFlowViewComposeTablet = newJoinFlowViewComposeTablet;
        this.newJoinFlowViewTabletCompose = newJoinFlowViewTabletCompose;
    }

    /**
     * The id variable is updated before each lookup, so the exception reports whichever view was
     * missing first. With no ComposeView it names compose_view; with the ComposeView present but
     * no nested layout it names newJoinFlowViewComposeTablet.
     */
    @NonNull
    public static ZmJoinflowJbhWrStatePanelComposeTabletBinding bind(@NonNull View view) {
        int id = R.id.compose_view;

        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (composeView != null) {
            id = R.id.newJoinFlowViewComposeTablet;

            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                return new ZmJoinflowJbhWrStatePanelComposeTabletBinding(constraintLayout2, composeView, constraintLayout, constraintLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
