/*
 * Binds the views of one file entry in a multi-file message row: a relative layout holding a file
 * icon, name and size, status image and spinner, a download progress bar and a cancel button. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * either returns an instance holding all of them or throws on the first one it cannot find. The
 * constructor is private, so every public field has passed a null check before any caller can read
 * it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * A view binding wrapper class for item of file in multi-file view.
 */
public final class ZmPbxMessageMultipleFileBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to RelativeLayout, so this field can
     * never hold a root of another type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ProgressBar downloadPercent;

    @NonNull
    public final ImageView imgFileIcon;

    @NonNull
    public final ImageView imgFileStatus;

    @NonNull
    public final RelativeLayout panelContent;

    @NonNull
    public final ProgressBar pbFileStatus;

    @NonNull
    public final ZMSimpleEmojiTextView txtFileName;

    @NonNull
    public final TextView txtFileSize;

    @NonNull
    public static ZmPbxMessageMultipleFileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes from the XML are not applied, so
        // whichever container later adds this row must supply its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageMultipleFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is passed only so the root
        // receives layout params built from it. Attaching by hand below keeps the returned view
        // the row itself; inflating with attach set would return the parent, and bind would then
        // be handed the wrong root.
        View root = inflater.inflate(AppResources.layout.zm_pbx_message_multiple_file, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after all
     * eight lookups have succeeded.
     */
    private ZmPbxMessageMultipleFileBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull ProgressBar downloadPercent,
            @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus,
            @NonNull RelativeLayout panelContent, @NonNull ProgressBar pbFileStatus,
            @NonNull ZMSimpleEmojiTextView txtFileName, @NonNull TextView txtFileSize) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.downloadPercent = downloadPercent;
        this.imgFileIcon = imgFileIcon;
        this.imgFileStatus = imgFileStatus;
        this.panelContent = panelContent;
        this.pbFileStatus = pbFileStatus;
        this.txtFileName = txtFileName;
        this.txtFileSize = txtFileSize;
    }

    @NonNull
    public static ZmPbxMessageMultipleFileBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with id holding its resource id.
        int id;
        missingId: {
            // The order of these lookups decides which id the error reports. If btnCancel and
            // txtFileSize are both absent, the message names btnCancel. findChildViewById searches
            // the children of rootView, not rootView itself.
            id = AppResources.ViewIds.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.downloadPercent;
            ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
            if (downloadPercent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgFileIcon;
            ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgFileIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgFileStatus;
            ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgFileStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelContent;
            RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
            if (panelContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.pbFileStatus;
            ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
            if (pbFileStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtFileName;
            ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
            if (txtFileName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtFileSize;
            TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
            if (txtFileSize == null) {
                break missingId;
            }

            // The cast runs only after every child has been found. A root that is not a
            // RelativeLayout therefore fails here with ClassCastException instead of the
            // missing-view error.
            return new ZmPbxMessageMultipleFileBinding((RelativeLayout) rootView, btnCancel,
                    downloadPercent, imgFileIcon, imgFileStatus, panelContent, pbFileStatus,
                    txtFileName, txtFileSize);
        }
        // Reached only through a break, with id holding the first absent child. getResourceName
        // gives the "package:id/name" form, so the message ends with, for example,
        // ":id/txtFileSize".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
