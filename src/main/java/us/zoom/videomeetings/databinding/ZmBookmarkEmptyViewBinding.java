/*
 * Gives typed access to an empty-state layout: a constraint layout root with an icon and two text
 * views. inflate creates the tree and passes it to bind, which finds the three children in order
 * and builds the holder only when all exist. The resource IDs use underscores while the fields use
 * camel case; the mapping between them is fixed inside bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmBookmarkEmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mlTvEmptyIcon;

    @NonNull
    public final ZMPrismTextView mlTvEmptyTips;

    @NonNull
    public final ZMPrismTextView mlTvEmptyTipsDesc;

    @NonNull
    public static ZmBookmarkEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmBookmarkEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the parent's layout parameters; if attachToParent is true,
        // parent must not be null, since addView is called on it.
        View view = inflater.inflate(AppResources.layout.zm_bookmark_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmBookmarkEmptyViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mlTvEmptyIcon,
            @NonNull ZMPrismTextView mlTvEmptyTips,
            @NonNull ZMPrismTextView mlTvEmptyTipsDesc) {
        this.rootView = rootView;
        this.mlTvEmptyIcon = mlTvEmptyIcon;
        this.mlTvEmptyTips = mlTvEmptyTips;
        this.mlTvEmptyTipsDesc = mlTvEmptyTipsDesc;
    }

    @NonNull
    public static ZmBookmarkEmptyViewBinding bind(@NonNull View view) {

        // The lookups run icon, tips, then tips description. viewId changes before each one, so if
        // ml_tv_empty_tips is absent the message names it and the description is never searched.
        // Renaming an ID in the layout needs the matching change here.
        int viewId = AppResources.ViewIds.ml_tv_empty_icon;
        AppCompatImageView mlTvEmptyIcon = ViewBindings.findChildViewById(view, viewId);
        if (mlTvEmptyIcon != null) {

            viewId = AppResources.ViewIds.ml_tv_empty_tips;
            ZMPrismTextView mlTvEmptyTips = ViewBindings.findChildViewById(view, viewId);
            if (mlTvEmptyTips != null) {

                viewId = AppResources.ViewIds.ml_tv_empty_tips_desc;
                ZMPrismTextView mlTvEmptyTipsDesc = ViewBindings.findChildViewById(view, viewId);
                if (mlTvEmptyTipsDesc != null) {
                    // The root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    return new ZmBookmarkEmptyViewBinding((ConstraintLayout)view, mlTvEmptyIcon, mlTvEmptyTips, mlTvEmptyTipsDesc);
                }
            }
        }

        // getResourceName gives the readable ID name for the message, so a failed bind names the
        // missing child and not just a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
