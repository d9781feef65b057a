/*
 * Binds the views of the zm_message_text_receive layout to typed final fields, so callers reach
 * each child without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up every required child in a fixed order and wraps the footer and
 * reaction panels in their own binding objects. It throws NullPointerException naming the first id
 * it cannot find. The object holds only view references, and the root view also serves as
 * panelMsgLayout.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageTextReceiveBinding implements ViewBinding {

    @NonNull
    public final ZMPrismAvatarView avatarView;

    /**
     * A ConstraintLayout helper rather than a drawn view, but it is looked up like the others, so
     * a layout without it makes bind fail.
     */
    @NonNull
    public final Barrier barrierBottom;

    /**
     * Not a View but the footer panel's own binding, built during bind from the view found under
     * the extInfoPanel id; its children are reached through that binding's fields.
     */
    @NonNull
    public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final LinearLayout msgViewBody;

    /**
     * Same object that getRoot returns, because bind casts rootView itself instead of searching
     * for a child.
     */
    @NonNull
    public final ConstraintLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    /**
     * Nested binding for the reaction labels panel, built during bind from the view found under
     * the reactionPanel id.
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
     * Kept private and exposed only through getRoot, the accessor the ViewBinding interface
     * defines.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found only while the stub is still in the tree; inflating a ViewStub replaces it in its
     * parent, so binding a root after that would fail at this id unless the inflated view carries
     * the same id.
     */
    @NonNull
    public final ViewStub vsHeader;

    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ZmMessageTextReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus, @NonNull LinearLayout msgViewBody, @NonNull ConstraintLayout panelMsgLayout, @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1, @NonNull ZmMessageReactionLabelsViewLayoutBinding reactionPanel, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull CommonEmojiTextView subtxtMessage, @NonNull TextView txtMessageEditTimeOld, @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.barrierBottom = barrierBottom;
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
        this.vsHeader = vsHeader;
        this.zmMmStarred = zmMmStarred;
    }

    @NonNull
    public static ZmMessageTextReceiveBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = AppResources.ViewIds.avatarView;
        // findChildViewById searches the descendants of rootView and returns null rather than
        // throwing when the id is absent; any null drops straight to the exception after the
        // chain.
        ZMPrismAvatarView avatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = AppResources.ViewIds.barrierBottom;
            Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom != null) {
                id = AppResources.ViewIds.extInfoPanel;
                View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
                if (extInfoPanel != null) {
                    // The footer panel is bound here, before the remaining lookups, so a view
                    // missing inside it is reported by that binding's own bind rather than by this
                    // method.
                    AreaMessageViewFooterExtInfoBinding binding = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);
                    id = AppResources.ViewIds.imgStatus;
                    ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgStatus != null) {
                        id = AppResources.ViewIds.msgViewBody;
                        LinearLayout msgViewBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (msgViewBody != null) {
                            // Throws ClassCastException if the layout root is not a
                            // ConstraintLayout; no lookup is needed because the root itself is the
                            // message panel.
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
                                                    id = AppResources.ViewIds.vsHeader;
                                                    ViewStub vsHeader = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                    if (vsHeader != null) {
                                                        id = AppResources.ViewIds.zm_mm_starred;
                                                        ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (zmMmStarred != null) {
                                                            // Reached only when every lookup returned a view;
                                                            // rootView is cast again for the private root field,
                                                            // so it holds the same reference as panelMsgLayout.
                                                            return new ZmMessageTextReceiveBinding((ConstraintLayout) rootView, avatarView, barrierBottom, binding, imgStatus, msgViewBody, panelMsgLayout, panelTextMessage, progressBar1, binding2, subMsgMetaView, subtxtMessage, txtMessageEditTimeOld, vsHeader, zmMmStarred);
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
            }
        }
        // Any failed check falls through to here with id still set to the lookup that failed. For
        // example, if avatarView and barrierBottom are found but extInfoPanel is not, id holds the
        // extInfoPanel resource and the message ends with its full resource name. Because the
        // checks run in order, only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
     * parent until the caller adds it somewhere.
     */
    @NonNull
    public static ZmMessageTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageTextReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root itself, which bind
        // needs, rather than parent; a non-null parent still supplies LayoutParams.
        View root = inflater.inflate(AppResources.layout.zm_message_text_receive, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the root is already in parent by the time the lookups
        // start.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
