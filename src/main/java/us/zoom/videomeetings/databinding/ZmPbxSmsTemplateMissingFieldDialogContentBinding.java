/*
 * Binds dialog content with a FrameLayout root holding a main message, a secondary message and a
 * scroll view. It follows the same inflate-then-bind path as the other bindings in this package:
 * inflation never attaches, and optional attaching uses addView. bind resolves each child in a
 * fixed order and stops at the first missing one, before the private constructor is called.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZmPbxSmsTemplateMissingFieldDialogContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView alertDialogMsg;

    @NonNull
    public final TextView alertDialogSubMsg;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Private so every instance comes from bind, which guarantees all three views are non-null.
     */
    private ZmPbxSmsTemplateMissingFieldDialogContentBinding(@NonNull FrameLayout rootView, @NonNull TextView alertDialogMsg, @NonNull TextView alertDialogSubMsg, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.alertDialogMsg = alertDialogMsg;
        this.alertDialogSubMsg = alertDialogSubMsg;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsTemplateMissingFieldDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsTemplateMissingFieldDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; when attachToParent is true it must be
        // non-null for the addView below.
        View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_pbx_sms_template_missing_field_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsTemplateMissingFieldDialogContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // The order is alert_dialog_msg, alert_dialog_sub_msg, scrollView. With the first present
        // and the second absent, id still holds alert_dialog_sub_msg when the block exits, so the
        // message names that view.
        missingId: {
            id = us.zoom.videomeetings.R.id.alert_dialog_msg;
            TextView alertDialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogMsg == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.alert_dialog_sub_msg;
            TextView alertDialogSubMsg = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogSubMsg == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root cast comes last, so a non-FrameLayout root surfaces as ClassCastException
            // only when all three children exist.
            return new ZmPbxSmsTemplateMissingFieldDialogContentBinding((FrameLayout) rootView, alertDialogMsg,
                    alertDialogSubMsg, scrollView);
        }
        // getResourceName yields a name of the form package:id/entry for the ID held at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
