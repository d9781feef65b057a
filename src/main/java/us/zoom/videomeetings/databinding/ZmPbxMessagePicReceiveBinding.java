/*
 * Binds the views of a received picture message row: an animated-image view, a status image, a
 * download progress panel and bar, the sender name and a title bar. Both inflate overloads hand
 * the root to bind. bind locates seven children by id in a fixed order, takes the root itself as
 * panelMsgLayout, and either builds the instance or throws naming the first id it failed to find.
 * The constructor is private, so the public fields are non-null for any instance a caller holds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * A view binding wrapper class for a layout of received image message.
 */
public final class ZmPbxMessagePicReceiveBinding implements ViewBinding {
    /**
     * Holds the same object as panelMsgLayout, since bind passes the cast root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMGifView imgPic;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final TextView newMessage;

    /**
     * This is the root view rather than a looked-up child, so it is identical to getRoot().
     */
    @NonNull
    public final LinearLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelProgress;

    @NonNull
    public final ProgressBar progressBarDownload;

    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;

    @NonNull
    public final LinearLayout zmMessageListItemTitleLinear;

    @NonNull
    public static ZmPbxMessagePicReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the XML root's layout_ attributes are ignored, and the eventual
        // container must set layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessagePicReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the returned view is the row and not the parent. The parent
        // only informs the root's layout params.
        View root = inflater.inflate(AppResources.layout.zm_pbx_message_pic_receive, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind alone constructs instances, and only after all seven lookups succeed.
     */
    private ZmPbxMessagePicReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull ZMGifView imgPic, @NonNull ImageView imgStatus,
            @NonNull TextView newMessage, @NonNull LinearLayout panelMsgLayout,
            @NonNull LinearLayout panelProgress, @NonNull ProgressBar progressBarDownload,
            @NonNull ZMSimpleEmojiTextView txtScreenName,
            @NonNull LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.imgPic = imgPic;
        this.imgStatus = imgStatus;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelProgress = panelProgress;
        this.progressBarDownload = progressBarDownload;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @NonNull
    public static ZmPbxMessagePicReceiveBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with id holding its resource id.
        int id;
        missingId: {
            // The order of lookups fixes which missing id is reported. imgPic is checked first, so
            // it is the one named if it and any later child are both absent.
            id = AppResources.ViewIds.imgPic;
            ZMGifView imgPic = ViewBindings.findChildViewById(rootView, id);
            if (imgPic == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.newMessage;
            TextView newMessage = ViewBindings.findChildViewById(rootView, id);
            if (newMessage == null) {
                break missingId;
            }

            // The root is cast ahead of the last four lookups. A non-LinearLayout root throws
            // ClassCastException here, even if panelProgress or later children are also missing.
            // id is left at newMessage's value until the next assignment.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            id = AppResources.ViewIds.panelProgress;
            LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
            if (panelProgress == null) {
                break missingId;
            }

            // Checked after panelProgress. If both are missing, the error names panelProgress.
            id = AppResources.ViewIds.progressBarDownload;
            ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownload == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreenName;
            ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_message_list_item_title_linear;
            LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
            if (zmMessageListItemTitleLinear == null) {
                break missingId;
            }

            // The same root object is cast again, already proven to be a LinearLayout at the
            // panelMsgLayout step.
            return new ZmPbxMessagePicReceiveBinding((LinearLayout) rootView, imgPic, imgStatus,
                    newMessage, panelMsgLayout, panelProgress, progressBarDownload, txtScreenName,
                    zmMessageListItemTitleLinear);
        }
        // id still holds the child that broke out of the block. getResourceName yields
        // "package:id/name", so the message ends with, for example, ":id/imgPic".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
