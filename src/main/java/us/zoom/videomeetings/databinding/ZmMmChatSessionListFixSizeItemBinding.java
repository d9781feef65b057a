/*
 * Binds the child views of a fixed-size chat session list row laid out in a ConstraintLayout.
 * inflate creates the row detached, attaches it only on request, and passes it to bind. bind looks
 * up fourteen ids in a set order and constructs the holder only when every one resolves. A row
 * layout lacking any of them fails at bind time with a NullPointerException naming the first
 * absent id, so every public field is non-null after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmChatSessionListFixSizeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * avatarLayout is a nested ConstraintLayout distinct from rootView, which is what getRoot
     * returns; the two are not interchangeable even though they share a type.
     */
    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final ZMPrismAvatarView avatarView;

    @NonNull
    public final ImageView imgBell;

    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final ImageView imgErrorMessage;

    @NonNull
    public final IMPresenceStateView imgPresence;

    @NonNull
    public final AppCompatImageView ivMutedInNewStyle;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    @NonNull
    public final LinearLayout statusCollections;

    @NonNull
    public final TextView txtAt;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    @NonNull
    public final TextView txtNoteBubble;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final View unreadBubble;

    @NonNull
    public static ZmMmChatSessionListFixSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no parent-derived layout params, so the width and height
        // on the row's XML root can be replaced by defaults when the row is later added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatSessionListFixSizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the returned binding always wraps
        // the row root. When it is true, parent must be non-null for addView.
        View root = inflater.inflate(AppResources.layout.zm_mm_chat_session_list_fix_size_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private so that only bind can create a binding, and only after every lookup succeeds.
     * Parameters follow the field order and are stored without checks.
     */
    private ZmMmChatSessionListFixSizeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout avatarLayout, @NonNull ZMPrismAvatarView avatarView,
            @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage,
            @NonNull IMPresenceStateView imgPresence, @NonNull AppCompatImageView ivMutedInNewStyle,
            @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
            @NonNull LinearLayout statusCollections, @NonNull TextView txtAt,
            @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble,
            @NonNull TextView txtTime, @NonNull View unreadBubble) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.imgBell = imgBell;
        this.imgE2EFlag = imgE2EFlag;
        this.imgErrorMessage = imgErrorMessage;
        this.imgPresence = imgPresence;
        this.ivMutedInNewStyle = ivMutedInNewStyle;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.statusCollections = statusCollections;
        this.txtAt = txtAt;
        this.txtMessage = txtMessage;
        this.txtNoteBubble = txtNoteBubble;
        this.txtTime = txtTime;
        this.unreadBubble = unreadBubble;
    }

    @NonNull
    public static ZmMmChatSessionListFixSizeItemBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be named in the exception.
        int id;
        // Ids are checked top to bottom, from avatarLayout to unreadBubble. The first null breaks
        // out with id set to that view, so later views are never looked up. For example, if
        // imgBell and txtTime were both missing, lookups stop at imgBell and only its name appears
        // in the message.
        missingId: {
            id = AppResources.ViewIds.avatarLayout;
            ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.avatarView;
            ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgBell;
            ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
            if (imgBell == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgE2EFlag;
            ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgE2EFlag == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgErrorMessage;
            ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgErrorMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ivMutedInNewStyle;
            // Typed as AppCompatImageView, so a plain ImageView with this id fails the assignment
            // with ClassCastException rather than returning null.
            AppCompatImageView ivMutedInNewStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivMutedInNewStyle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sessionListItemTitleView;
            ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
            if (sessionListItemTitleView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.statusCollections;
            LinearLayout statusCollections = ViewBindings.findChildViewById(rootView, id);
            if (statusCollections == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAt;
            TextView txtAt = ViewBindings.findChildViewById(rootView, id);
            if (txtAt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage;
            // CommonEmojiTextView is likewise resolved through a checked cast, so the layout's
            // txtMessage must be that class or a subclass.
            CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNoteBubble;
            TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBubble == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = AppResources.ViewIds.unreadBubble;
            // unreadBubble is typed as View, so a widget of any class with that id passes.
            View unreadBubble = ViewBindings.findChildViewById(rootView, id);
            if (unreadBubble == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. findChildViewById never matches the
            // root, so this cast is the only check on its type.
            return new ZmMmChatSessionListFixSizeItemBinding((ConstraintLayout) rootView,
                    avatarLayout, avatarView, imgBell, imgE2EFlag, imgErrorMessage, imgPresence,
                    ivMutedInNewStyle, sessionListItemTitleView, statusCollections, txtAt,
                    txtMessage, txtNoteBubble, txtTime, unreadBubble);
        }
        // Reached only through a break. getResourceName turns the id into its full resource name,
        // or throws Resources.NotFoundException instead if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
