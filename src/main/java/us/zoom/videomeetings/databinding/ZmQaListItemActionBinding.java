/*
 * Binds the zm_qa_list_item_action layout, a LinearLayout root, to typed references for btnAnswer,
 * imgDropdown, plMoreFeedback, txtMoreFeedback and the row itself as llActionArea. inflate
 * produces the root and passes it to bind. bind resolves four children by id, reuses the root for
 * llActionArea, and throws with the first absent id if any lookup fails.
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
public final class ZmQaListItemActionBinding implements ViewBinding {
    /**
     * Holds the same object as llActionArea; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMTextButton btnAnswer;

    @NonNull
    public final ImageView imgDropdown;

    @NonNull
    public final LinearLayout llActionArea;

    @NonNull
    public final PListNameRoleLayout plMoreFeedback;

    @NonNull
    public final ZMTextButton txtMoreFeedback;

    @NonNull
    public static ZmQaListItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout root rather than the parent, and
        // attaching is done by hand afterwards. For that reason parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(AppResources.layout.zm_qa_list_item_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmQaListItemActionBinding.bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmQaListItemActionBinding(@NonNull LinearLayout rootView, @NonNull ZMTextButton btnAnswer,
                        @NonNull ImageView imgDropdown, @NonNull LinearLayout llActionArea,
                        @NonNull PListNameRoleLayout plMoreFeedback, @NonNull ZMTextButton txtMoreFeedback) {
        this.rootView = rootView;
        this.btnAnswer = btnAnswer;
        this.imgDropdown = imgDropdown;
        this.llActionArea = llActionArea;
        this.plMoreFeedback = plMoreFeedback;
        this.txtMoreFeedback = txtMoreFeedback;
    }

    @NonNull
    public static ZmQaListItemActionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so a failed lookup breaks out with that id.
        // The checks run btnAnswer, imgDropdown, plMoreFeedback, then txtMoreFeedback.
        missingId: {
            id = AppResources.ViewIds.btnAnswer;
            ZMTextButton btnAnswer = ViewBindings.findChildViewById(rootView, id);
            if (btnAnswer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgDropdown;
            ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
            if (imgDropdown == null) {
                break missingId;
            }

            // No lookup here: llActionArea is the root view itself, so it can never be the missing
            // view, and id keeps the last looked-up value.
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

            // The root is cast again for rootView, so both rootView and llActionArea hold the same
            // LinearLayout; a root of another type throws ClassCastException.
            return new ZmQaListItemActionBinding((LinearLayout) rootView, btnAnswer, imgDropdown,
                    llActionArea, plMoreFeedback, txtMoreFeedback);
        }
        // Reachable only through a break, so id always names a view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
