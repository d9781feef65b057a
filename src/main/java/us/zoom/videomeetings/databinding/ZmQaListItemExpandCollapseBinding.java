/*
 * Binds the row inflated from zm_qa_list_item_expand_collapse: a LinearLayout root holding a
 * dropdown image, a PListNameRoleLayout and a ZMTextButton. inflate builds the row and hands it to
 * bind, which looks up the three children by id. bind keeps them in public final fields for
 * callers to update. If any child is missing, binding stops with a NullPointerException naming
 * that id.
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

public final class ZmQaListItemExpandCollapseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgDropdown;
    @NonNull
    public final PListNameRoleLayout plMoreFeedback;
    @NonNull
    public final ZMTextButton txtMoreFeedback;

    @NonNull
    public static ZmQaListItemExpandCollapseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ZmQaListItemExpandCollapseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while still returning the row rather than the parent. The row is attached below only
        // when z is true, and that case needs a non-null viewGroup.
        View view = layoutInflater.inflate(AppResources.layout.zm_qa_list_item_expand_collapse, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ZmQaListItemExpandCollapseBinding bind(@NonNull View view) {
        // Each lookup reassigns i before it runs, and the ifs nest, so the first missing child
        // ends the chain with i still holding its id. For example, if imgDropdown is found but
        // plMoreFeedback is not, the message names plMoreFeedback and txtMoreFeedback is never
        // searched.
        int i = AppResources.ViewIds.imgDropdown;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = AppResources.ViewIds.plMoreFeedback;
            PListNameRoleLayout plListNameRoleLayout = (PListNameRoleLayout)ViewBindings.findChildViewById(view, i);
            if (plListNameRoleLayout != null) {
                i = AppResources.ViewIds.txtMoreFeedback;
                ZMTextButton zmTextButton = (ZMTextButton)ViewBindings.findChildViewById(view, i);
                if (zmTextButton != null) {
                    // The root is cast to LinearLayout only here, after all three children have
                    // been found.
                    return new ZmQaListItemExpandCollapseBinding((LinearLayout)view, imageView, plListNameRoleLayout, zmTextButton);
                }
            }
        }

        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmQaListItemExpandCollapseBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull PListNameRoleLayout plListNameRoleLayout, @NonNull ZMTextButton zmTextButton) {
        this.rootView = linearLayout;
        this.imgDropdown = imageView;
        this.plMoreFeedback = plListNameRoleLayout;
        this.txtMoreFeedback = zmTextButton;
    }
}
