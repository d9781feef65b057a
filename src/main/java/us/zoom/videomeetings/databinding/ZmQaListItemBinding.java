/*
 * Binds the zm_qa_list_item layout, a LinearLayout root, to typed references for eleven required
 * children, among them avatarView, the txtQuestion text and its labels, the llUpvote control and
 * the llTyping/txtTyping pair. Either inflate overload inflates the layout and passes its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind checks the children one at a time
 * in constructor order. It builds the holder only if none is missing; otherwise it throws with the
 * first absent id.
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

/**
 * Every instance comes from bind, since the constructor is private; all view fields are final and
 * fixed at creation.
 */
@SuppressWarnings("unused")
public final class ZmQaListItemBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; no child field refers to the root in this layout, so
     * all eleven children come from separate lookups.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView imgUpVote;

    @NonNull
    public final LinearLayout llTyping;

    /**
     * The lookup's generic result is cast to ZMLinearLayoutButton on assignment, so a view of
     * another type under this id fails with ClassCastException rather than a null check.
     */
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
    public static ZmQaListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself; the optional parent
        // only provides layout params.
        View root = inflater.inflate(AppResources.layout.zm_qa_list_item, parent, false);
        // When attachToParent is true, the parent has to be non-null because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmQaListItemBinding.bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmQaListItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
                        @NonNull View dividerLine, @NonNull ImageView imgUpVote,
                        @NonNull LinearLayout llTyping, @NonNull ZMLinearLayoutButton llUpvote,
                        @NonNull ZMTextView txtQuestion, @NonNull ZMCommonTextView txtQuestionName,
                        @NonNull ZMCommonTextView txtQuestionTime, @NonNull ZMCommonTextView txtStatusHint,
                        @NonNull ZMTextView txtTyping, @NonNull ZMCommonTextView txtUpVoteCount) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.dividerLine = dividerLine;
        this.imgUpVote = imgUpVote;
        this.llTyping = llTyping;
        this.llUpvote = llUpvote;
        this.txtQuestion = txtQuestion;
        this.txtQuestionName = txtQuestionName;
        this.txtQuestionTime = txtQuestionTime;
        this.txtStatusHint = txtStatusHint;
        this.txtTyping = txtTyping;
        this.txtUpVoteCount = txtUpVoteCount;
    }

    @NonNull
    public static ZmQaListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Eleven checks run in order, and id always holds the id of the view being sought, so the
        // break carries out the first missing one; for example, a layout lacking both llTyping and
        // txtTyping reports llTyping.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            // findChildViewById returns null when no descendant of the root carries this id.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgUpVote;
            ImageView imgUpVote = ViewBindings.findChildViewById(rootView, id);
            if (imgUpVote == null) {
                break missingId;
            }

            id = AppResources.ViewIds.llTyping;
            LinearLayout llTyping = ViewBindings.findChildViewById(rootView, id);
            if (llTyping == null) {
                break missingId;
            }

            id = AppResources.ViewIds.llUpvote;
            ZMLinearLayoutButton llUpvote = ViewBindings.findChildViewById(rootView, id);
            if (llUpvote == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtQuestion;
            ZMTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtQuestionName;
            ZMCommonTextView txtQuestionName = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtQuestionTime;
            ZMCommonTextView txtQuestionTime = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionTime == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtStatusHint;
            ZMCommonTextView txtStatusHint = ViewBindings.findChildViewById(rootView, id);
            if (txtStatusHint == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTyping;
            ZMTextView txtTyping = ViewBindings.findChildViewById(rootView, id);
            if (txtTyping == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtUpVoteCount;
            ZMCommonTextView txtUpVoteCount = ViewBindings.findChildViewById(rootView, id);
            if (txtUpVoteCount == null) {
                break missingId;
            }

            // All eleven lookups have succeeded by now; the cast requires the bound view to be a
            // LinearLayout or it throws ClassCastException.
            return new ZmQaListItemBinding((LinearLayout) rootView, avatarView, dividerLine,
                    imgUpVote, llTyping, llUpvote, txtQuestion, txtQuestionName, txtQuestionTime,
                    txtStatusHint, txtTyping, txtUpVoteCount);
        }
        // Reached only through a break; the id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This exception signals a layout that does not match this binding, and a partial binding
        // is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
