/*
 * Binds the divider layout: a LinearLayout root holding one child view found by id. inflate
 * creates and optionally attaches the tree, then bind looks up the child and builds the binding,
 * or throws naming the id when the child is absent.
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

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View templateDivider;

    @NonNull
    public static ZmMmMessageTemplateDividerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateDividerBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup supplies only layout params; addView attaches the view when attachToParent is
        // true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_divider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }


    private ZmMmMessageTemplateDividerBinding(@NonNull LinearLayout linearLayout,
            @NonNull View view) {
        this.rootView = linearLayout;
        this.templateDivider = view;
    }

    @NonNull
    public static ZmMmMessageTemplateDividerBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.templateDivider;
        // The child is kept as a plain View, so no cast is applied to it; only the root is cast,
        // to LinearLayout.
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            return new ZmMmMessageTemplateDividerBinding((LinearLayout) view, findChildViewById);
        }
        // Reached only when the single lookup returns null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
