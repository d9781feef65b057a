/*
 * Binds a small title layout that has a LinearLayout root and two text children: a plain TextView
 * subtitle and a ZMCommonTextView title. inflate creates the view and hands it to bind. bind finds
 * both children by id, throws a NullPointerException naming the first one missing, and only then
 * builds the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * ZmPbxFaxAddAttachmentDialogTitleViewBinding.java
 *
 * ViewBinding helper class for zm_pbx_fax_add_attachment_dialog_title_view.xml.
 */
public final class ZmPbxFaxAddAttachmentDialogTitleViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * Typed as ZMCommonTextView, unlike tvSubtitle, so the view with this id must be that class or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final ZMCommonTextView tvTitle;

    @NonNull
    public static ZmPbxFaxAddAttachmentDialogTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxFaxAddAttachmentDialogTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is this layout's own root, which bind
        // expects. Attaching to the parent, when asked for, happens afterwards.
        View root = inflater.inflate(AppResources.layout.zm_pbx_fax_add_attachment_dialog_title_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPbxFaxAddAttachmentDialogTitleViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvSubtitle, @NonNull ZMCommonTextView tvTitle) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ZmPbxFaxAddAttachmentDialogTitleViewBinding bind(@NonNull View rootView) {
        int id;

        id = AppResources.ViewIds.tvSubtitle;
        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSubtitle == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvTitle;
        ZMCommonTextView tvTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        // Requires a LinearLayout root. Because of the check order, tvSubtitle is reported before
        // tvTitle when both are missing.
        return new ZmPbxFaxAddAttachmentDialogTitleViewBinding((LinearLayout) rootView, tvSubtitle, tvTitle);
    }

    private static String missingId(@NonNull View rootView, int missingId) {
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
    }
}
