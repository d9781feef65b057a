/*
 * Binds the zm_qa_list_item_comment layout, a LinearLayout root, to typed references for
 * btnComment, imgDropdown, plMoreFeedback, txtMoreFeedback and the row itself as llActionArea.
 * inflate creates the root and passes it to bind. bind resolves four children by id in a fixed
 * order, reuses the root for the fifth reference, and throws naming the first id it cannot find.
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

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("unused")
public final class ZmQaListItemCommentBinding implements ViewBinding {
    /**
     * Holds the same object as llActionArea; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMTextButton btnComment;

    @NonNull
    public final ImageView imgDropdown;

    @NonNull
    public final LinearLayout llActionArea;

    @NonNull
    public final PListNameRoleLayout plMoreFeedback;

    @NonNull
    public final ZMTextButton txtMoreFeedback;

    @NonNull
    public static ZmQaListItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the row rather than the parent. The parent must
        // be non-null only when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(AppResources.layout.zm_qa_list_item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmQaListItemCommentBinding.bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmQaListItemCommentBinding(@NonNull LinearLayout rootView, @NonNull ZMTextButton btnComment,
                        @NonNull ImageView imgDropdown, @NonNull LinearLayout llActionArea,
                        @NonNull PListNameRoleLayout plMoreFeedback, @NonNull ZMTextButton txtMoreFeedback) {
        this.rootView = rootView;
        this.btnComment = btnComment;
        this.imgDropdown = imgDropdown;
        this.llActionArea = llActionArea;
        this.plMoreFeedback = plMoreFeedback;
        this.txtMoreFeedback = txtMoreFeedback;
    }

    @NonNull
    public static ZmQaListItemCommentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run btnComment, imgDropdown, plMoreFeedback, then txtMoreFeedback; the first null
        // breaks out with that view's id still held in id.
        missingId: {
            id = AppResources.ViewIds.btnComment;
            ZMTextButton btnComment = ViewBindings.findChildViewById(rootView, id);
            if (btnComment == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgDropdown;
            ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
            if (imgDropdown == null) {
                break missingId;
            }

            // The root doubles as llActionArea, so no search or null check applies, and
            // findChildViewById would not match the root's own id anyway.
            LinearLayout llActionArea = (LinearLayout) rootView;

            id = AppResources.ViewIds.plMoreFeedback;
            PListNameRoleLayout plMoreFeedback = ViewBindings.findChildViewById(rootView, id);
            if (plMoreFeedback == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMoreFeedback;
            ZMTextButton txtMoreFeedback = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreFeedback == null) {
                break missingId;
            }

            // rootView and llActionArea receive the same LinearLayout; the cast throws
            // ClassCastException if the bound view is of another type.
            return new ZmQaListItemCommentBinding((LinearLayout) rootView, btnComment, imgDropdown,
                    llActionArea, plMoreFeedback, txtMoreFeedback);
        }
        // Runs only after a break; for example, a layout without txtMoreFeedback yields a message
        // ending in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
