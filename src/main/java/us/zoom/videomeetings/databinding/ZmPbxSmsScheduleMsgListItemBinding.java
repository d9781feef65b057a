/*
 * Wraps one inflated list-item layout and exposes its fifteen named views as typed final fields,
 * so callers reach each child without their own lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds every required child below the root, fails on the first one
 * missing, and only then builds the instance through the private constructor. The root is a
 * ConstraintLayout that is also stored as the layout field, so getRoot and layout return the same
 * object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxSmsScheduleMsgListItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind also stores this same object in the public layout field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final IMPresenceStateView imgPresence;

    /**
     * Not looked up by ID: bind assigns the cast root here, so it is the same instance as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final RelativeLayout layoutAvatar;

    @NonNull
    public final LinearLayout layoutImage;

    @NonNull
    public final ImageButton showDialog;

    @NonNull
    public final TextView tvBrief;

    @NonNull
    public final TextView tvErrorInfo;

    @NonNull
    public final CommonEmojiTextView tvExtraInfo;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvOwner;

    @NonNull
    public final TextView tvTeamLabel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYourTime;

    /**
     * Private, so bind is the only producer, and bind passes only views it has already checked for
     * null. That is what keeps every NonNull field annotation true.
     */
    private ZmPbxSmsScheduleMsgListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull View dividerLine, @NonNull IMPresenceStateView imgPresence, @NonNull ConstraintLayout layout, @NonNull RelativeLayout layoutAvatar, @NonNull LinearLayout layoutImage, @NonNull ImageButton showDialog, @NonNull TextView tvBrief, @NonNull TextView tvErrorInfo, @NonNull CommonEmojiTextView tvExtraInfo, @NonNull TextView tvImage, @NonNull TextView tvOwner, @NonNull TextView tvTeamLabel, @NonNull TextView tvTitle, @NonNull TextView tvYourTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.dividerLine = dividerLine;
        this.imgPresence = imgPresence;
        this.layout = layout;
        this.layoutAvatar = layoutAvatar;
        this.layoutImage = layoutImage;
        this.showDialog = showDialog;
        this.tvBrief = tvBrief;
        this.tvErrorInfo = tvErrorInfo;
        this.tvExtraInfo = tvExtraInfo;
        this.tvImage = tvImage;
        this.tvOwner = tvOwner;
        this.tvTeamLabel = tvTeamLabel;
        this.tvTitle = tvTitle;
        this.tvYourTime = tvYourTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the root's own layout attributes
     * are not turned into layout params by a parent.
     */
    @NonNull
    public static ZmPbxSmsScheduleMsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsScheduleMsgListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and parent is passed only so it can build
        // layout params for the root. With attach set to true, inflate would return the parent
        // instead of the item root, and bind needs the item root.
        View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_pbx_sms_schedule_msg_list_item, parent, false);
        // When attachToParent is true, a null parent fails here with a NullPointerException before
        // any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view. A root that is not a
     * ConstraintLayout fails the cast with ClassCastException, but only once the three lookups
     * before that cast have succeeded.
     */
    @NonNull
    public static ZmPbxSmsScheduleMsgListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // id is set before each lookup, so a break leaves id naming the view that failed. For
        // example, with avatarView found and dividerLine absent, the block exits with id equal to
        // R.id.dividerLine. Assigning id after the lookup would report the previous view instead.
        missingId: {
            id = us.zoom.videomeetings.R.id.avatarView;
            // findChildViewById searches below rootView and does not match the root itself.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            // The root itself serves as the layout view, so this step has no lookup or null check.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = us.zoom.videomeetings.R.id.layoutAvatar;
            RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.layout_image;
            LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.showDialog;
            ImageButton showDialog = ViewBindings.findChildViewById(rootView, id);
            if (showDialog == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_brief;
            TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvBrief == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_error_info;
            TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorInfo == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_extra_info;
            CommonEmojiTextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraInfo == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_image;
            TextView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_owner;
            TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvOwner == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_team_label;
            TextView tvTeamLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamLabel == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.tv_your_time;
            TextView tvYourTime = ViewBindings.findChildViewById(rootView, id);
            if (tvYourTime == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; this cast repeats the earlier one and
            // cannot fail here.
            return new ZmPbxSmsScheduleMsgListItemBinding((ConstraintLayout) rootView, avatarView,
                    dividerLine, imgPresence, layout,
                    layoutAvatar, layoutImage, showDialog,
                    tvBrief, tvErrorInfo, tvExtraInfo,
                    tvImage, tvOwner, tvTeamLabel,
                    tvTitle, tvYourTime);
        }
        // getResourceName turns the numeric ID held at the break into a readable name of the form
        // package:id/entry for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
