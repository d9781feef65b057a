/*
 * Binds one inflated message-row layout by exposing each required child view as a final field, so
 * callers skip repeated id lookups. Both inflate overloads end in bind, which looks up every child
 * by id in a fixed order and then builds the instance through the private constructor. The root
 * must be a LinearLayout, and that same root object also fills panelMsgLayout. If any lookup finds
 * nothing, the whole binding fails with an exception naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Instances come only from bind, because the constructor is private; every field is set once and
 * never reassigned.
 */
public final class ZmPbxMessageFileReceiveBinding implements ViewBinding {
    @NonNull
    public final ProgressBar downloadPercent;
    @NonNull
    public final ImageView imgFileIcon;
    @NonNull
    public final ImageView imgFileStatus;
    @NonNull
    public final TextView newMessage;
    @NonNull
    public final RelativeLayout panelContent;
    @NonNull
    public final RelativeLayout panelMessage;
    /**
     * This is the root object itself, not a separate child, because bind assigns the root to it.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;
    @NonNull
    public final ProgressBar pbFileStatus;
    @NonNull
    public final ZMSimpleEmojiTextView txtFileName;
    @NonNull
    public final TextView txtFileSize;
    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;
    @NonNull
    public final LinearLayout zmMessageListItemTitleLinear;
    /**
     * Returned by getRoot; kept private so the root is reached through the ViewBinding method.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument arrives
     * null.
     */
    private ZmPbxMessageFileReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar downloadPercent, @NonNull ImageView imgFileIcon,
            @NonNull ImageView imgFileStatus, @NonNull TextView newMessage,
            @NonNull RelativeLayout panelContent, @NonNull RelativeLayout panelMessage,
            @NonNull LinearLayout panelMsgLayout, @NonNull ProgressBar pbFileStatus,
            @NonNull ZMSimpleEmojiTextView txtFileName, @NonNull TextView txtFileSize,
            @NonNull ZMSimpleEmojiTextView txtScreenName,
            @NonNull LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.downloadPercent = downloadPercent;
        this.imgFileIcon = imgFileIcon;
        this.imgFileStatus = imgFileStatus;
        this.newMessage = newMessage;
        this.panelContent = panelContent;
        this.panelMessage = panelMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.pbFileStatus = pbFileStatus;
        this.txtFileName = txtFileName;
        this.txtFileSize = txtFileSize;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxMessageFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that match it;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.zm_pbx_message_file_receive, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessageFileReceiveBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so after a break the variable id still names
        // the view that failed. For example, if downloadPercent is found but imgFileIcon is not,
        // id holds R.id.imgFileIcon and that name goes into the exception.
        missingId: {
            id = R.id.downloadPercent;
            // The search covers the root's descendants. The result is cast to the declared type on
            // assignment, so a view of another class under this id throws ClassCastException.
            ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
            if (downloadPercent == null) {
                break missingId;
            }

            id = R.id.imgFileIcon;
            ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgFileIcon == null) {
                break missingId;
            }

            id = R.id.imgFileStatus;
            ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgFileStatus == null) {
                break missingId;
            }

            id = R.id.newMessage;
            TextView newMessage = ViewBindings.findChildViewById(rootView, id);
            if (newMessage == null) {
                break missingId;
            }

            id = R.id.panelContent;
            RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
            if (panelContent == null) {
                break missingId;
            }

            id = R.id.panelMessage;
            RelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelMessage == null) {
                break missingId;
            }

            // Not looked up by id: the root itself is reused, so this entry can never be the
            // missing one. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            id = R.id.pbFileStatus;
            ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
            if (pbFileStatus == null) {
                break missingId;
            }

            id = R.id.txtFileName;
            ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
            if (txtFileName == null) {
                break missingId;
            }

            id = R.id.txtFileSize;
            TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
            if (txtFileSize == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            id = R.id.zm_message_list_item_title_linear;
            LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
            if (zmMessageListItemTitleLinear == null) {
                break missingId;
            }

            // Reached only when all eleven id lookups returned views.
            return new ZmPbxMessageFileReceiveBinding((LinearLayout) rootView, downloadPercent,
                    imgFileIcon, imgFileStatus, newMessage, panelContent, panelMessage,
                    panelMsgLayout, pbFileStatus, txtFileName, txtFileSize, txtScreenName,
                    zmMessageListItemTitleLinear);
        }
        // getResourceName turns the numeric id into its full resource name, in package:type/entry
        // form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, and the caller never receives a
        // partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
