/*
 * Binds a row inflated from zm_qa_list_item_question: under a LinearLayout root it holds an
 * avatar, question text, name and time, a status hint, a typing indicator, an upvote button with
 * its icon and count, and a divider line. inflate builds the row from its layout and passes it to
 * bind. bind finds the eleven children one by one and stores them in public final fields for
 * callers to fill. Binding is all or nothing: either every child is found, or a
 * NullPointerException names the first missing id.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMLinearLayoutButton;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmQaListItemQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AvatarView avatarView;
    /**
     * dividerLine is typed as plain View and is not cast in bind, so any view type with that id
     * satisfies it.
     */
    @NonNull
    public final View dividerLine;
    @NonNull
    public final ImageView imgUpVote;
    @NonNull
    public final LinearLayout llTyping;
    @NonNull
    public final ZMLinearLayoutButton llUpvote;
    @NonNull
    public final ZMTextView txtQuestion;
    @NonNull
    public final ZMCommonTextView txtQuestionName;
    @NonNull
    public final ZMCommonTextView txtQuestionTime;
    @NonNull
    public final ZMCommonTextView txtStatusHint;
    @NonNull
    public final ZMTextView txtTyping;
    @NonNull
    public final ZMCommonTextView txtUpVoteCount;

    @NonNull
    public static ZmQaListItemQuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ZmQaListItemQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is given to the inflater only for layout params, and attachToRoot stays false
        // so the returned view is the row. When z is true the row is added explicitly, which needs
        // a non-null viewGroup.
        View view = layoutInflater.inflate(AppResources.layout.zm_qa_list_item_question, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ZmQaListItemQuestionBinding bind(@NonNull View view) {
        // The lookups run in field order and nest, so each one reassigns i just before its search.
        // On failure, control falls out of the nest with i set to the id that returned null. For
        // example, if avatarView, dividerLine and imgUpVote are found but llTyping is not, i holds
        // llTyping's id, the message names it, and the later children are never searched.
        int i = AppResources.ViewIds.avatarView;
        AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(view, i);
        if (avatarView != null) {
            i = AppResources.ViewIds.dividerLine;
            View view2 = ViewBindings.findChildViewById(view, i);
            if (view2 != null) {
                i = AppResources.ViewIds.imgUpVote;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = AppResources.ViewIds.llTyping;
                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = AppResources.ViewIds.llUpvote;
                        ZMLinearLayoutButton zMLinearLayoutButton = (ZMLinearLayoutButton)ViewBindings.findChildViewById(view, i);
                        if (zMLinearLayoutButton != null) {
                            i = AppResources.ViewIds.txtQuestion;
                            ZMTextView zMTextView = (ZMTextView)ViewBindings.findChildViewById(view, i);
                            if (zMTextView != null) {
                                i = AppResources.ViewIds.txtQuestionName;
                                ZMCommonTextView zMCommonTextView = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
                                if (zMCommonTextView != null) {
                                    i = AppResources.ViewIds.txtQuestionTime;
                                    ZMCommonTextView zMCommonTextView2 = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
                                    if (zMCommonTextView2 != null) {
                                        i = AppResources.ViewIds.txtStatusHint;
                                        ZMCommonTextView zMCommonTextView3 = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
                                        if (zMCommonTextView3 != null) {
                                            i = AppResources.ViewIds.txtTyping;
                                            ZMTextView zMTextView2 = (ZMTextView)ViewBindings.findChildViewById(view, i);
                                            if (zMTextView2 != null) {
                                                i = AppResources.ViewIds.txtUpVoteCount;
                                                ZMCommonTextView zMCommonTextView4 = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
                                                if (zMCommonTextView4 != null) {
                                                    // Several arguments share a type: four
                                                    // ZMCommonTextView and two ZMTextView. Swapping two
                                                    // of them still compiles but binds the wrong view to
                                                    // a field, so their order must match the
                                                    // constructor's parameters.
                                                    return new ZmQaListItemQuestionBinding((LinearLayout)view, avatarView, view2, imageView, linearLayout, zMLinearLayoutButton, zMTextView, zMCommonTextView, zMCommonTextView2, zMCommonTextView3, zMTextView2, zMCommonTextView4);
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

        // Reached only when some lookup returned null. getResourceName turns i into its full
        // resource name for the message, and the root's cast to LinearLayout never happens on this
        // path.
        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The constructor only assigns fields, since all lookups and null checks have already run in
     * bind.
     */
    private ZmQaListItemQuestionBinding(@NonNull LinearLayout linearLayout, @NonNull AvatarView avatarView, @NonNull View view, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull ZMLinearLayoutButton zMLinearLayoutButton, @NonNull ZMTextView zMTextView, @NonNull ZMCommonTextView zMCommonTextView, @NonNull ZMCommonTextView zMCommonTextView2, @NonNull ZMCommonTextView zMCommonTextView3, @NonNull ZMTextView zMTextView2, @NonNull ZMCommonTextView zMCommonTextView4) {
        this.rootView = linearLayout;
        this.avatarView = avatarView;
        this.dividerLine = view;
        this.imgUpVote = imageView;
        this.llTyping = linearLayout2;
        this.llUpvote = zMLinearLayoutButton;
        this.txtQuestion = zMTextView;
        this.txtQuestionName = zMCommonTextView;
        this.txtQuestionTime = zMCommonTextView2;
        this.txtStatusHint = zMCommonTextView3;
        this.txtTyping = zMTextView2;
        this.txtUpVoteCount = zMCommonTextView4;
    }
}
