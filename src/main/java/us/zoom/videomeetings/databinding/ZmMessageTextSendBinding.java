/*
 * Binds the views of the zm_message_text_send layout to typed final fields. It follows the receive
 * binding above: the ConstraintLayout root also serves as panelMsgLayout, and the footer and
 * reaction panels get nested bindings. Unlike that binding, it has no barrierBottom or vsHeader.
 * inflate builds the layout and calls bind, which checks each required child in order and wraps
 * the two panels in their own bindings. It throws NullPointerException naming the first id it
 * cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageTextSendBinding implements ViewBinding {

    @NonNull
    public final ZMPrismAvatarView avatarView;

    /**
     * Not a View but the footer panel's binding, built in bind from the view under the
     * extInfoPanel id; its children are reached through its own fields.
     */
    @NonNull
    public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final LinearLayout msgViewBody;

    /**
     * Same reference that getRoot returns: bind takes the root view itself, cast to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    /**
     * Binding of the reaction labels panel, made in bind from the view under the reactionPanel id.
     */
    @NonNull
    public final ZmMessageReactionLabelsViewLayoutBinding reactionPanel;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final CommonEmojiTextView subtxtMessage;

    @NonNull
    public final TextView txtMessageEditTimeOld;

    /**
     * Private behind getRoot, the accessor the ViewBinding interface defines.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private so that objects are built only by bind, once every view it passes has been found.
     */
    private ZmMessageTextSendBinding(@NonNull ConstraintLayout rootView, @NonNull ZMPrismAvatarView avatarView, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus, @NonNull LinearLayout msgViewBody, @NonNull ConstraintLayout panelMsgLayout, @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1, @NonNull ZmMessageReactionLabelsViewLayoutBinding reactionPanel, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull CommonEmojiTextView subtxtMessage, @NonNull TextView txtMessageEditTimeOld, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.extInfoPanel = extInfoPanel;
        this.imgStatus = imgStatus;
        this.msgViewBody = msgViewBody;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.reactionPanel = reactionPanel;
        this.subMsgMetaView = subMsgMetaView;
        this.subtxtMessage = subtxtMessage;
        this.txtMessageEditTimeOld = txtMessageEditTimeOld;
        this.zmMmStarred = zmMmStarred;
    }

    @NonNull
    public static ZmMessageTextSendBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = AppResources.ViewIds.avatarView;
        // Lookups return null instead of throwing when an id is absent among rootView's
        // descendants; any null falls to the exception after the chain.
        ZMPrismAvatarView avatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = AppResources.ViewIds.extInfoPanel;
            View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (extInfoPanel != null) {
                // Binding the footer here means a view missing inside it is reported by that
                // binding's bind, before this method checks imgStatus.
                AreaMessageViewFooterExtInfoBinding binding = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);
                id = AppResources.ViewIds.imgStatus;
                ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgStatus != null) {
                    id = AppResources.ViewIds.msgViewBody;
                    LinearLayout msgViewBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (msgViewBody != null) {
                        // ClassCastException here if the layout root is not a ConstraintLayout;
                        // this is reached only after avatarView, extInfoPanel, imgStatus and
                        // msgViewBody are found.
                        ConstraintLayout panelMsgLayout = (ConstraintLayout) rootView;
                        id = AppResources.ViewIds.panel_textMessage;
                        LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (panelTextMessage != null) {
                            id = AppResources.ViewIds.progressBar1;
                            ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar1 != null) {
                                id = AppResources.ViewIds.reactionPanel;
                                View reactionPanel = ViewBindings.findChildViewById(rootView, id);
                                if (reactionPanel != null) {
                                    ZmMessageReactionLabelsViewLayoutBinding binding2 = ZmMessageReactionLabelsViewLayoutBinding.bind(reactionPanel);
                                    id = AppResources.ViewIds.subMsgMetaView;
                                    CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
                                    if (subMsgMetaView != null) {
                                        id = AppResources.ViewIds.subtxtMessage;
                                        CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (subtxtMessage != null) {
                                            id = AppResources.ViewIds.txtMessage_edit_time_old;
                                            TextView txtMessageEditTimeOld = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txtMessageEditTimeOld != null) {
                                                id = AppResources.ViewIds.zm_mm_starred;
                                                ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (zmMmStarred != null) {
                                                    // Reached only when every lookup returned a view;
                                                    // binding and binding2 become the extInfoPanel and
                                                    // reactionPanel fields.
                                                    return new ZmMessageTextSendBinding((ConstraintLayout) rootView, avatarView, binding, imgStatus, msgViewBody, panelMsgLayout, panelTextMessage, progressBar1, binding2, subMsgMetaView, subtxtMessage, txtMessageEditTimeOld, zmMmStarred);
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
        }
        // id holds the last lookup attempted, which is the one that failed. If only zm_mm_starred
        // is missing, every earlier check passes and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMessageTextSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root is neither attached nor given LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageTextSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root that bind expects; attaching happens
        // below instead.
        View root = inflater.inflate(AppResources.layout.zm_message_text_send, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it.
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
}
