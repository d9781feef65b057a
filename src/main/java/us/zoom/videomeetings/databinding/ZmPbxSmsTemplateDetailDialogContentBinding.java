/*
 * Binds dialog content whose FrameLayout root contains a message text view and a scroll view,
 * giving typed access to both. inflate builds the tree without attaching during inflation, and
 * bind looks up the two children in order, throwing on the first one absent. The root cast runs
 * only after both children are found.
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

public final class ZmPbxSmsTemplateDetailDialogContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView alertDialogMsg;

    @NonNull
    public final ScrollView scrollView;

    private ZmPbxSmsTemplateDetailDialogContentBinding(@NonNull FrameLayout rootView, @NonNull TextView alertDialogMsg, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.alertDialogMsg = alertDialogMsg;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsTemplateDetailDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsTemplateDetailDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the content root; the optional attach step that
        // follows requires a non-null parent.
        View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_pbx_sms_template_detail_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsTemplateDetailDialogContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // alert_dialog_msg is checked before scrollView, so if both are absent the error names
            // alert_dialog_msg.
            id = us.zoom.videomeetings.R.id.alert_dialog_msg;
            TextView alertDialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogMsg == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, once both
            // lookups have passed.
            return new ZmPbxSmsTemplateDetailDialogContentBinding((FrameLayout) rootView, alertDialogMsg,
                    scrollView);
        }
        // Resolves the ID held at the break into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
