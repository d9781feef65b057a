/*
 * Binds a layout whose root is a ConstraintLayout with five required descendants, and exposes them
 * and the root itself as final fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind checks each descendant by id in a fixed order and throws an exception naming the
 * first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ActivityConfPipBinding implements ViewBinding {
    /**
     * The same object as the public rootLayout field; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout invitePanel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView txtInviteName;

    @NonNull
    public final TextView txtInviteStatus;

    @NonNull
    public final TextView txtPipStatus;

    private ActivityConfPipBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout invitePanel,
        @NonNull ConstraintLayout rootLayout, @NonNull TextView txtInviteName,
        @NonNull TextView txtInviteStatus, @NonNull TextView txtPipStatus) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.invitePanel = invitePanel;
        this.rootLayout = rootLayout;
        this.txtInviteName = txtInviteName;
        this.txtInviteStatus = txtInviteStatus;
        this.txtPipStatus = txtPipStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfPipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfPipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then attaching through addView keeps the view from being
        // attached twice, while parent can still supply layout parameters. A true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(AppResources.layout.activity_conf_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfPipBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // id is set before each search, so a missing view is reported by its own resource name
            // rather than a later one.
            id = AppResources.ViewIds.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.invitePanel;
            FrameLayout invitePanel = ViewBindings.findChildViewById(rootView, id);
            if (invitePanel == null) {
                break missingId;
            }

            // The root is taken directly instead of searched for, because findChildViewById looks
            // only below the root. A root that is not a ConstraintLayout throws ClassCastException
            // here, before the text views are looked up.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = AppResources.ViewIds.txtInviteName;
            TextView txtInviteName = ViewBindings.findChildViewById(rootView, id);
            if (txtInviteName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtInviteStatus;
            TextView txtInviteStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtInviteStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtPipStatus;
            TextView txtPipStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtPipStatus == null) {
                break missingId;
            }

            return new ActivityConfPipBinding((ConstraintLayout) rootView, contentLayout,
                    invitePanel, rootLayout, txtInviteName, txtInviteStatus, txtPipStatus);
        }
        // Reached only after a break; the NullPointerException message carries the resource name
        // of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
