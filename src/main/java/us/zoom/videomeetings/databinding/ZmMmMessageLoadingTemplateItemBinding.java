/*
 * Binds a layout whose LinearLayout root contains a LinearLayout and an ImageView, and exposes
 * both as fields. Both inflate overloads end in bind, which looks up the two children in order and
 * builds the binding only if both exist.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmMessageLoadingTemplateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * This is a child of the root found by id, not the root itself. It is a separate object from
     * rootView, although both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout unfuringMsgGroup;
    @NonNull
    public final ImageView unfuringSidebar;

    @NonNull
    public static ZmMmMessageLoadingTemplateItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageLoadingTemplateItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false so bind receives the inflated root rather than the parent. Attaching needs
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_loading_template_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmMessageLoadingTemplateItemBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.unfuringMsgGroup = linearLayout2;
        this.unfuringSidebar = imageView;
    }

    @NonNull
    public static ZmMmMessageLoadingTemplateItemBinding bind(@NonNull View view) {
        // i follows the lookups so the exception names the first missing one. If the LinearLayout
        // is found but the ImageView is not, the message names unfuring_sidebar.
        int i = ViewIds.unfuring_msg_group;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ViewIds.unfuring_sidebar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                // The root is cast to LinearLayout only after both children are found, so a wrong
                // root type surfaces as ClassCastException.
                return new ZmMmMessageLoadingTemplateItemBinding((LinearLayout) view, linearLayout, imageView);
            }
        }
        // findChildViewById searches the root's descendants only, so a root carrying one of these
        // ids would still end up here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
