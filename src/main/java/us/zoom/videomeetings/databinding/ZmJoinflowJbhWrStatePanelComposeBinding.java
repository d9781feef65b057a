/*
 * Binds the compose panel layout, whose root is a ConstraintLayout holding a single required
 * ComposeView. inflate builds the tree and delegates to bind, which checks for the ComposeView and
 * then either constructs the binding or throws.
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

public final class ZmJoinflowJbhWrStatePanelComposeBinding implements ViewBinding {

    @NonNull
    public final ComposeView composeView;

    /**
     * Refers to the same object as rootView. bind passes the cast root for both arguments, so
     * there is no separate child lookup for it.
     */
    @NonNull
    public final ConstraintLayout newJoinFlowViewCompose;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmJoinflowJbhWrStatePanelComposeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmJoinflowJbhWrStatePanelComposeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
        // parent, if any, only supplies layout parameters and must be non-null when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.zm_joinflow_jbh_wr_state_panel_compose, viewGroup, false);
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

    private ZmJoinflowJbhWrStatePanelComposeBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView, @NonNull ConstraintLayout newJoinFlowViewCompose) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.newJoinFlowViewCompose = newJoinFlowViewCompose;
    }

    /**
     * Only the ComposeView is searched for; if it is missing, the exception names
     * R.id.compose_view. The root view must be a ConstraintLayout for the cast to succeed.
     */
    @NonNull
    public static ZmJoinflowJbhWrStatePanelComposeBinding bind(@NonNull View view) {
        int id = R.id.compose_view;

        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (composeView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new ZmJoinflowJbhWrStatePanelComposeBinding(constraintLayout, composeView, constraintLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
