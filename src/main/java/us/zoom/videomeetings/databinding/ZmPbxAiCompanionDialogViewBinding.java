/*
 * Gives typed access to a dialog layout with a checkbox and four text views (title, subtitle,
 * content and sub-content) under a ConstraintLayout root. inflate creates the tree, and bind
 * resolves each child by ID in a fixed chain. A complete set yields an instance whose fields are
 * all final; any gap throws with the missing view's resource name. subTitle is typed as a
 * ZMCommonTextView while the other texts are plain TextViews, so the casts in bind must match the
 * types declared in the layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxAiCompanionDialogViewBinding implements ViewBinding {
    @NonNull
    public final CheckBox chkNoMoreShow;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMCommonTextView subTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSubContent;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ZmPbxAiCompanionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxAiCompanionDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attach set to false yields layout params suited to the
        // parent. The addView call below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_pbx_ai_companion_dialog_view, parent, false);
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

    private ZmPbxAiCompanionDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkNoMoreShow, @NonNull ZMCommonTextView subTitle, @NonNull TextView tvContent, @NonNull TextView tvSubContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.chkNoMoreShow = chkNoMoreShow;
        this.subTitle = subTitle;
        this.tvContent = tvContent;
        this.tvSubContent = tvSubContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ZmPbxAiCompanionDialogViewBinding bind(@NonNull View rootView) {
        // Lookups run in the order chkNoMoreShow, subTitle, tvContent, tvSubContent, tvTitle, and
        // the first null ends the search. For example, if the checkbox and subTitle are found but
        // tvContent is missing, viewId is left as tvContent's ID even if tvTitle is also absent.
        int viewId = AppResources.ViewIds.chkNoMoreShow;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, viewId);
        if (checkBox != null) {
            int subTitleId = AppResources.ViewIds.subTitle;
            // If the view with this ID is a plain TextView rather than a ZMCommonTextView, this
            // cast throws ClassCastException instead of reaching the missing-view error.
            ZMCommonTextView subTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, subTitleId);
            if (subTitle != null) {
                int contentId = AppResources.ViewIds.tvContent;
                TextView content = (TextView) ViewBindings.findChildViewById(rootView, contentId);
                if (content != null) {
                    int subContentId = AppResources.ViewIds.tvSubContent;
                    TextView subContent = (TextView) ViewBindings.findChildViewById(rootView, subContentId);
                    if (subContent != null) {
                        int titleId = AppResources.ViewIds.tvTitle;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, titleId);
                        if (title != null) {
                            // The root cast is deferred to this point, after every child lookup
                            // has succeeded.
                            return new ZmPbxAiCompanionDialogViewBinding((ConstraintLayout) rootView, checkBox, subTitle, content, subContent, title);
                        }
                        viewId = titleId;
                    } else {
                        viewId = subContentId;
                    }
                } else {
                    viewId = contentId;
                }
            } else {
                viewId = subTitleId;
            }
        }
        // Resolves the recorded ID to its qualified name for the exception text.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
