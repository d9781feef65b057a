/*
 * Binds the zm_qa_list_item_answer layout, a LinearLayout root, to typed references for
 * avatarView, the four text views and the root again as llAnswer. Callers either inflate through
 * an overload, which passes the new root to bind, or call bind on an existing view. bind resolves
 * five children in field order and throws with the first missing id. The sixth reference needs no
 * search because it is the root itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("unused")
public final class ZmQaListItemAnswerBinding implements ViewBinding {
    /**
     * Holds the same view as llAnswer; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final ZMTextView txtAnswer;

    @NonNull
    public final ZMCommonTextView txtAnswerName;

    @NonNull
    public final ZMCommonTextView txtAnswerTime;

    @NonNull
    public final ZMCommonTextView txtPrivateAnswer;

    @NonNull
    public static ZmQaListItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view stays the layout root; a parent, if given,
        // only shapes its layout params.
        View root = inflater.inflate(AppResources.layout.zm_qa_list_item_answer, parent, false);
        // A null parent combined with attachToParent true fails at this call, so a parent must be
        // passed whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmQaListItemAnswerBinding.bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmQaListItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
                        @NonNull LinearLayout llAnswer, @NonNull ZMTextView txtAnswer,
                        @NonNull ZMCommonTextView txtAnswerName, @NonNull ZMCommonTextView txtAnswerTime,
                        @NonNull ZMCommonTextView txtPrivateAnswer) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.llAnswer = llAnswer;
        this.txtAnswer = txtAnswer;
        this.txtAnswerName = txtAnswerName;
        this.txtAnswerTime = txtAnswerTime;
        this.txtPrivateAnswer = txtPrivateAnswer;
    }

    @NonNull
    public static ZmQaListItemAnswerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups follow the order avatarView, txtAnswer, txtAnswerName, txtAnswerTime,
        // txtPrivateAnswer; if avatarView is absent, nothing after it is searched.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById skips the root and
            // searches only below it, so the root's own id could not be found that way.
            LinearLayout llAnswer = (LinearLayout) rootView;

            id = AppResources.ViewIds.txtAnswer;
            ZMTextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAnswerName;
            ZMCommonTextView txtAnswerName = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswerName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAnswerTime;
            ZMCommonTextView txtAnswerTime = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswerTime == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtPrivateAnswer;
            ZMCommonTextView txtPrivateAnswer = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivateAnswer == null) {
                break missingId;
            }

            // Every argument is non-null at this point, which matches the @NonNull field
            // contracts.
            return new ZmQaListItemAnswerBinding((LinearLayout) rootView, avatarView, llAnswer,
                    txtAnswer, txtAnswerName, txtAnswerTime, txtPrivateAnswer);
        }
        // For example, a layout without txtAnswerTime gives a message ending in that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
