/*
 * Binds the views of a received message row that can show text, a group of files and a group of
 * images, plus the sender name, a status icon, a progress bar and a deferred hidden-content stub.
 * Creation runs from inflate to bind to the private constructor. bind resolves eleven children by
 * id in a fixed order and uses the root itself as panelMsgLayout. It throws a NullPointerException
 * naming the first id it cannot resolve. Once an instance exists, callers read the public final
 * fields, none of which is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageMultiFileLayout;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageMultiImageLayout;

/**
 * A view binding wrapper class for a layout of receive message with multi-file view.
 */
public final class ZmPbxMessageMultipleReceiveBinding implements ViewBinding {
    /**
     * Holds the same object as panelMsgLayout, because bind passes the one cast root for both
     * parameters.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismTextView btnShowOriginal;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final PBXMessageMultiFileLayout multiFileLayout;

    @NonNull
    public final PBXMessageMultiImageLayout multiImageLayout;

    @NonNull
    public final TextView newMessage;

    /**
     * Not found by id: it is the root view itself. Anything done to it, such as changing padding
     * or visibility, affects the whole row returned by getRoot.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    /**
     * Held as the stub rather than the layout it inflates. Once the stub has been inflated it is
     * removed from the hierarchy, and this reference no longer points at anything on screen.
     */
    @NonNull
    public final ViewStub smsHideLayout;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;

    @NonNull
    public final LinearLayout zmMessageListItemTitleLinear;

    @NonNull
    public static ZmPbxMessageMultipleReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout_ attributes on the XML root are dropped, so the caller or
        // a later container must provide layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageMultipleReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns this row rather than the parent.
        // The parent is passed only to derive the root's layout params.
        View root = inflater.inflate(AppResources.layout.zm_pbx_message_multiple_receive, parent, false);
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
     * Private, so no instance can exist with a field that bind has not resolved. The argument
     * order matches the field order used in bind's return statement.
     */
    private ZmPbxMessageMultipleReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismTextView btnShowOriginal, @NonNull ImageView imgStatus,
            @NonNull PBXMessageMultiFileLayout multiFileLayout,
            @NonNull PBXMessageMultiImageLayout multiImageLayout, @NonNull TextView newMessage,
            @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelTextMessage,
            @NonNull ProgressBar progressBar1, @NonNull ViewStub smsHideLayout,
            @NonNull CommonEmojiTextView txtMessage, @NonNull ZMSimpleEmojiTextView txtScreenName,
            @NonNull LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.btnShowOriginal = btnShowOriginal;
        this.imgStatus = imgStatus;
        this.multiFileLayout = multiFileLayout;
        this.multiImageLayout = multiImageLayout;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.smsHideLayout = smsHideLayout;
        this.txtMessage = txtMessage;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @NonNull
    public static ZmPbxMessageMultipleReceiveBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with id holding its resource id.
        int id;
        missingId: {
            // This sequence sets the priority of error reports. The first absent id in this order
            // is the one named, even if later ones are also missing.
            id = AppResources.ViewIds.btnShowOriginal;
            ZMPrismTextView btnShowOriginal = ViewBindings.findChildViewById(rootView, id);
            if (btnShowOriginal == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.multiFileLayout;
            PBXMessageMultiFileLayout multiFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiFileLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.multiImageLayout;
            PBXMessageMultiImageLayout multiImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiImageLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.newMessage;
            TextView newMessage = ViewBindings.findChildViewById(rootView, id);
            if (newMessage == null) {
                break missingId;
            }

            // The root is cast here, before the remaining six lookups. A root that is not a
            // LinearLayout therefore throws ClassCastException at this point, even when later
            // children are also absent. id is not changed here, so it still holds newMessage's
            // value until the next assignment.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            // The resource is named panel_textMessage, while the field uses camel case. The
            // failure message shows the resource name, not the field name.
            id = AppResources.ViewIds.panel_textMessage;
            LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelTextMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            // Resolved as a ViewStub, so bind has to run while the stub is still in the hierarchy,
            // before anything inflates it.
            id = AppResources.ViewIds.smsHideLayout;
            ViewStub smsHideLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsHideLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage;
            CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreenName;
            ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // The resource name uses underscores (zm_message_list_item_title_linear). This is the
            // last lookup, so it is reported only when every earlier child was found.
            id = AppResources.ViewIds.zm_message_list_item_title_linear;
            LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
            if (zmMessageListItemTitleLinear == null) {
                break missingId;
            }

            // The root is cast again here. It is the same object already assigned to
            // panelMsgLayout, so the cast cannot fail at this point.
            return new ZmPbxMessageMultipleReceiveBinding((LinearLayout) rootView, btnShowOriginal,
                    imgStatus, multiFileLayout, multiImageLayout, newMessage, panelMsgLayout,
                    panelTextMessage, progressBar1, smsHideLayout, txtMessage, txtScreenName,
                    zmMessageListItemTitleLinear);
        }
        // id names the child whose lookup broke out of the block. getResourceName turns it into
        // "package:id/name" for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
