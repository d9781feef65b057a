/*
 * Wraps the inflated call-control details dialog layout and exposes its root LinearLayout plus
 * four required child views as final fields. Callers either use one of the inflate overloads,
 * which both end in bind, or hand an already inflated view straight to bind. bind looks up each
 * child in a fixed order and stops at the first absent one, throwing with that view's resource
 * name, so an instance exists only when every field is non-null. The private constructor leaves
 * bind as the single way to build one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * A view binding class for the layout `zm_fragment_call_control_details_dialog`.
 */
public final class ZmFragmentCallControlDetailsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View splitBottom;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ZmFragmentCallControlDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallControlDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // done separately below, so parent must be non-null whenever attachToParent is true or
        // addView throws.
        View root = inflater.inflate(AppResources.layout.zm_fragment_call_control_details_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallControlDetailsDialogBinding bind(@NonNull View root) {
        int id;
        // id always holds the last identifier tried, so after a break it names exactly the view
        // that was not found.
        missingId:
        {
            id = AppResources.ViewIds.splitBottom;
            View splitBottom = ViewBindings.findChildViewById(root, id);
            if (splitBottom == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(root, id);
            if (tvBack == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(root, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ZmFragmentCallControlDetailsDialogBinding((LinearLayout) root, splitBottom, tvBack, tvMessage,
                    tvTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ZmFragmentCallControlDetailsDialogBinding(@NonNull LinearLayout rootView, @NonNull View splitBottom,
            @NonNull TextView tvBack, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.splitBottom = splitBottom;
        this.tvBack = tvBack;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
