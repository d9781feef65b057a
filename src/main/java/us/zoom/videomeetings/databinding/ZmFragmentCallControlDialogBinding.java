/*
 * Wraps the inflated call-control dialog layout, whose root is a ConstraintLayout, and exposes
 * nine required child views as final fields: a RadioGroup, a NestedScrollView, two plain Views and
 * five TextViews. Both inflate overloads funnel into bind, and bind can also be given a view
 * inflated elsewhere. bind resolves the children one by one in declaration order and aborts on the
 * first missing ID with a NullPointerException naming it, so every field of a returned binding is
 * non-null. All fields are final and assigned once in the private constructor, which only bind
 * calls.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * A view binding class for the layout `zm_fragment_call_control_dialog`.
 */
public final class ZmFragmentCallControlDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup rgOptions;
    @NonNull
    public final NestedScrollView scrollOptions;

    @NonNull
    public final View splitBottom;

    @NonNull
    public final View splitTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDetails;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ZmFragmentCallControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached root; equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallControlDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater: the parent only supplies layout params,
        // and addView below does the attaching, so a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(AppResources.layout.zm_fragment_call_control_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallControlDialogBinding bind(@NonNull View root) {
        int id;
        // Each lookup first stores its ID in id; a break skips the return and lands on the error
        // path with id still set to the failing lookup, e.g. if tvDetails is absent, the message
        // names tvDetails even though the six earlier lookups succeeded.
        missingId:
        {
            id = AppResources.ViewIds.rgOptions;
            RadioGroup rgOptions = ViewBindings.findChildViewById(root, id);
            if (rgOptions == null) {
                break missingId;
            }
            id = AppResources.ViewIds.scrollOptions;
            NestedScrollView scrollOptions = ViewBindings.findChildViewById(root, id);
            if (scrollOptions == null) {
                break missingId;
            }
            id = AppResources.ViewIds.splitBottom;
            View splitBottom = ViewBindings.findChildViewById(root, id);
            if (splitBottom == null) {
                break missingId;
            }
            id = AppResources.ViewIds.splitTitle;
            View splitTitle = ViewBindings.findChildViewById(root, id);
            if (splitTitle == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(root, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(root, id);
            if (tvContent == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvDetails;
            TextView tvDetails = ViewBindings.findChildViewById(root, id);
            if (tvDetails == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(root, id);
            if (tvOk == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here rather than the NullPointerException used for missing
            // children.
            return new ZmFragmentCallControlDialogBinding((ConstraintLayout) root, rgOptions, scrollOptions,
                    splitBottom, splitTitle, tvCancel, tvContent, tvDetails, tvOk, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ZmFragmentCallControlDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup rgOptions,
            @NonNull NestedScrollView scrollOptions, @NonNull View splitBottom, @NonNull View splitTitle,
            @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvDetails,
            @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rgOptions = rgOptions;
        this.scrollOptions = scrollOptions;
        this.splitBottom = splitBottom;
        this.splitTitle = splitTitle;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvDetails = tvDetails;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
