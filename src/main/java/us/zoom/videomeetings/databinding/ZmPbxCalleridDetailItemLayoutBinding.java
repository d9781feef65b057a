/*
 * Wraps a caller-ID detail row layout that holds a title and a content ZMTextView under a
 * RelativeLayout root. inflate creates the row and calls bind. bind looks up the content first,
 * then the title, and returns a binding only when both exist; otherwise it throws naming the first
 * missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxCalleridDetailItemLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMTextView idCallerContent;
    @NonNull
    public final ZMTextView idCallerTitle;
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static ZmPbxCalleridDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent, so the root is detached and has no parent layout
        // params; the caller attaches it later if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxCalleridDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. Attaching happens below and needs parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_pbx_callerid_detail_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ZmPbxCalleridDetailItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextView idCallerContent, @NonNull ZMTextView idCallerTitle) {
        this.rootView = rootView;
        this.idCallerContent = idCallerContent;
        this.idCallerTitle = idCallerTitle;
    }

    @NonNull
    public static ZmPbxCalleridDetailItemLayoutBinding bind(@NonNull View rootView) {
        // Content is checked before title, so if both are missing the error names
        // id_caller_content.
        int viewId = AppResources.ViewIds.id_caller_content;
        ZMTextView callerContent = (ZMTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (callerContent != null) {
            int callerTitleId = AppResources.ViewIds.id_caller_title;
            ZMTextView callerTitle = (ZMTextView) ViewBindings.findChildViewById(rootView, callerTitleId);
            if (callerTitle != null) {
                // The RelativeLayout cast comes after both lookups, so a root of another type
                // throws ClassCastException at this point.
                return new ZmPbxCalleridDetailItemLayoutBinding((RelativeLayout) rootView, callerContent, callerTitle);
            }
            viewId = callerTitleId;
        }
        // The qualified name of the recorded ID goes into the exception message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
