/*
 * Binds the file chat list item layout, whose root is a LinearLayout, to typed references for ten
 * required child views. inflate creates the layout, optionally adds it to a parent and passes the
 * root to bind. bind looks up each child in a fixed order and only builds the binding when all are
 * present. A missing ID ends creation with a NullPointerException that names it, and a view of an
 * unexpected type ends it with a ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.videomeetings.AppResources.layout;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ContentFileChatListItemBinding implements ViewBinding {

    @NonNull
    public final ZMPrismAvatarView avatarView;

    /**
     * Filled from the view with ViewIds.hint_layout, so the field name and the resource ID name
     * differ. Renaming either one does not rename the other.
     */
    @NonNull
    public final LinearLayout hintLayout;

    @NonNull
    public final ImageView imgBell;

    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final IMPresenceStateView imgPresence;

    /**
     * The same object bind received, cast to LinearLayout, and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    @NonNull
    public final ZMCommonTextView txtNoteBubble;

    @NonNull
    public final ZMCommonTextView txtTime;

    /**
     * Typed as plain View, so any kind of view carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View unreadBubble;

    /**
     * Private, so only bind creates instances, after it has confirmed that every argument is
     * non-null.
     */
    private ContentFileChatListItemBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismAvatarView avatarView, @NonNull LinearLayout hintLayout, @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag, @NonNull IMPresenceStateView imgPresence, @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView, @NonNull CommonEmojiTextView txtMessage, @NonNull ZMCommonTextView txtNoteBubble, @NonNull ZMCommonTextView txtTime, @NonNull View unreadBubble) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.hintLayout = hintLayout;
        this.imgBell = imgBell;
        this.imgE2EFlag = imgE2EFlag;
        this.imgPresence = imgPresence;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.txtMessage = txtMessage;
        this.txtNoteBubble = txtNoteBubble;
        this.txtTime = txtTime;
        this.unreadBubble = unreadBubble;
    }

    @NonNull
    public static ContentFileChatListItemBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, which keeps it equal to the ID that failed. If
        // imgBell is missing, the throw reports ViewIds.imgBell, and imgE2EFlag and the lookups
        // after it are skipped.
        int id = ViewIds.avatarView;
        ZMPrismAvatarView avatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            // The ID used here is hint_layout, not a name matching the field.
            id = ViewIds.hint_layout;
            LinearLayout hintLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (hintLayout != null) {
                id = ViewIds.imgBell;
                ImageView imgBell = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgBell != null) {
                    id = ViewIds.imgE2EFlag;
                    ImageView imgE2EFlag = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgE2EFlag != null) {
                        id = ViewIds.imgPresence;
                        IMPresenceStateView imgPresence = (IMPresenceStateView) ViewBindings.findChildViewById(view, id);
                        if (imgPresence != null) {
                            id = ViewIds.sessionListItemTitleView;
                            ZmSessionBriefInfoTitleView sessionListItemTitleView = (ZmSessionBriefInfoTitleView) ViewBindings.findChildViewById(view, id);
                            if (sessionListItemTitleView != null) {
                                id = ViewIds.txtMessage;
                                CommonEmojiTextView txtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(view, id);
                                if (txtMessage != null) {
                                    id = ViewIds.txtNoteBubble;
                                    ZMCommonTextView txtNoteBubble = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                    if (txtNoteBubble != null) {
                                        id = ViewIds.txtTime;
                                        ZMCommonTextView txtTime = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                        if (txtTime != null) {
                                            id = ViewIds.unreadBubble;
                                            // This lookup has no cast, unlike the others, so it
                                            // cannot raise ClassCastException.
                                            View unreadBubble = ViewBindings.findChildViewById(view, id);
                                            if (unreadBubble != null) {
                                                // The root is cast only after all ten lookups
                                                // succeed, so a root that is not a LinearLayout
                                                // fails here with ClassCastException.
                                                return new ContentFileChatListItemBinding((LinearLayout) view, avatarView, hintLayout, imgBell, imgE2EFlag, imgPresence, sessionListItemTitleView, txtMessage, txtNoteBubble, txtTime, unreadBubble);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The single exit for any missing child. Resources.getResourceName converts the integer ID
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ContentFileChatListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and leaves the root unattached. The caller has to add it to a
        // container or use it as a list row.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContentFileChatListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the item's own root and not the parent.
        // A non-null viewGroup still supplies layout params for that root.
        View root = layoutInflater.inflate(layout.content_file_chat_list_item, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
