/*
 * Wraps one inflated draft-list item layout and exposes its child views as typed final fields, so
 * callers can use them without repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds seventeen children by id in a fixed order and builds the
 * binding only when every one is found. The root ConstraintLayout is returned by getRoot and is
 * also stored as rootLayout, so the two always refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/**
 * The constructor is private, so the shown code creates instances only through bind, after every
 * view reference has been checked.
 */
public final class ZmImDraftItemViewBinding implements ViewBinding {

    @NonNull
    public final ZMPrismAvatarView avatarView;

    @NonNull
    public final FrameLayout checkBoxLayout;

    @NonNull
    public final ImageView checkImageView;

    @NonNull
    public final CommonEmojiTextView contentTextview;

    @NonNull
    public final TextView datetimeTextview;

    @NonNull
    public final TextView draftStatusTextview;

    @NonNull
    public final TextView fileCountTextview;

    @NonNull
    public final ImageView fileImageview;

    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final ImageView imgE2EFlag2;

    /**
     * Holds the same object as rootView. bind passes the cast root for both arguments, so this id
     * never gets a child lookup of its own.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IMPresenceStateView presenceStateView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final CommonEmojiTextView replytoTextview;

    @NonNull
    public final ConstraintLayout rvAvatarLayout;

    /**
     * Kept private and exposed only through getRoot, which returns the ConstraintLayout type
     * instead of a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    /**
     * A ConstraintLayout helper rather than a visible widget, but bind treats it like any other
     * child. The layout must still give it the title_end_barrier id, or binding fails.
     */
    @NonNull
    public final Barrier titleEndBarrier;

    @NonNull
    public final ImageView uncheckImageView;

    /**
     * Only stores references. bind checks every lookup for null before calling this, so each
     * argument is already non-null when it arrives.
     */
    private ZmImDraftItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ZMPrismAvatarView avatarView, @NonNull FrameLayout checkBoxLayout, @NonNull ImageView checkImageView, @NonNull CommonEmojiTextView contentTextview, @NonNull TextView datetimeTextview, @NonNull TextView draftStatusTextview, @NonNull TextView fileCountTextview, @NonNull ImageView fileImageview, @NonNull ImageView imgE2EFlag, @NonNull ImageView imgE2EFlag2, @NonNull ConstraintLayout rootLayout, @NonNull IMPresenceStateView presenceStateView, @NonNull CircularProgressIndicator progressIndicator, @NonNull CommonEmojiTextView replytoTextview, @NonNull ConstraintLayout rvAvatarLayout, @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView, @NonNull Barrier titleEndBarrier, @NonNull ImageView uncheckImageView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.checkBoxLayout = checkBoxLayout;
        this.checkImageView = checkImageView;
        this.contentTextview = contentTextview;
        this.datetimeTextview = datetimeTextview;
        this.draftStatusTextview = draftStatusTextview;
        this.fileCountTextview = fileCountTextview;
        this.fileImageview = fileImageview;
        this.imgE2EFlag = imgE2EFlag;
        this.imgE2EFlag2 = imgE2EFlag2;
        this.rootLayout = rootLayout;
        this.presenceStateView = presenceStateView;
        this.progressIndicator = progressIndicator;
        this.replytoTextview = replytoTextview;
        this.rvAvatarLayout = rvAvatarLayout;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.titleEndBarrier = titleEndBarrier;
        this.uncheckImageView = uncheckImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the view to add to a container or hand to a list holder. It is the same object
        // as rootLayout.
        return this.rootView;
    }

    @NonNull
    public static ZmImDraftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container. Use the
        // three-argument form when the item will sit inside a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImDraftItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params; attachToRoot is always false. With
        // true, LayoutInflater would return the parent, and bind would then search the wrong view.
        // Attaching is done by hand below instead.
        View root = inflater.inflate(AppResources.layout.zm_im_draft_item_view, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImDraftItemViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the chain stops it still holds the id of
        // the first missing view, and the message below names that view. Example: if avatar_view
        // and check_box_layout are found but check_image_view is not, the chain stops at the third
        // test and the message names check_image_view.
        int id = AppResources.ViewIds.avatar_view;
        // findChildViewById searches beneath rootView, not rootView itself, and returns null when
        // nothing matches. A match of the wrong class fails this cast with ClassCastException
        // instead of reaching the message below.
        ZMPrismAvatarView zMPrismAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (zMPrismAvatarView != null) {
            id = AppResources.ViewIds.check_box_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = AppResources.ViewIds.check_image_view;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = AppResources.ViewIds.content_textview;
                    CommonEmojiTextView commonEmojiTextView = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                    if (commonEmojiTextView != null) {
                        id = AppResources.ViewIds.datetime_textview;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = AppResources.ViewIds.draft_status_textview;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = AppResources.ViewIds.file_count_textview;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    id = AppResources.ViewIds.file_imageview;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView2 != null) {
                                        id = AppResources.ViewIds.imgE2EFlag;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageView3 != null) {
                                            id = AppResources.ViewIds.imgE2EFlag2;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imageView4 != null) {
                                                // The root is cast here, midway through the chain. A
                                                // root that is not a ConstraintLayout fails with
                                                // ClassCastException only after the first ten
                                                // children have been found.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                id = AppResources.ViewIds.presence_state_view;
                                                IMPresenceStateView iMPresenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                                if (iMPresenceStateView != null) {
                                                    id = AppResources.ViewIds.progress_indicator;
                                                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                                                    if (circularProgressIndicator != null) {
                                                        id = AppResources.ViewIds.replyto_textview;
                                                        CommonEmojiTextView commonEmojiTextView2 = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (commonEmojiTextView2 != null) {
                                                            id = AppResources.ViewIds.rvAvatarLayout;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (constraintLayout2 != null) {
                                                                id = AppResources.ViewIds.sessionListItemTitleView;
                                                                ZmSessionBriefInfoTitleView zmSessionBriefInfoTitleView = (ZmSessionBriefInfoTitleView) ViewBindings.findChildViewById(rootView, id);
                                                                if (zmSessionBriefInfoTitleView != null) {
                                                                    id = AppResources.ViewIds.title_end_barrier;
                                                                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                    if (barrier != null) {
                                                                        id = AppResources.ViewIds.uncheck_image_view;
                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageView5 != null) {
                                                                            // constraintLayout fills both the rootView and
                                                                            // rootLayout parameters. The order of the other
                                                                            // arguments must match the constructor's parameter
                                                                            // order exactly, because several share a type.
                                                                            return new ZmImDraftItemViewBinding(constraintLayout, zMPrismAvatarView, frameLayout, imageView, commonEmojiTextView, textView, textView2, textView3, imageView2, imageView3, imageView4, constraintLayout, iMPresenceStateView, circularProgressIndicator, commonEmojiTextView2, constraintLayout2, zmSessionBriefInfoTitleView, barrier, imageView5);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the saved id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
