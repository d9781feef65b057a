/*
 * Wraps the zm_dialog_more_action layout, a RelativeLayout root with a close ImageView and a title
 * TextView, as typed fields. The inflate overloads create the tree and call bind, which checks
 * both children in order and throws, naming the first absent ID, if either is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmDialogMoreActionBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView title;

    @NonNull
    public static ZmDialogMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmDialogMoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by addView only when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_dialog_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ZmDialogMoreActionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull TextView title) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.title = title;
    }

    @NonNull
    public static ZmDialogMoreActionBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so after a failed lookup it still holds the ID that
        // was not found. If iv_close is missing, title is never looked up.
        int i = AppResources.ViewIds.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivClose != null) {
            i = AppResources.ViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (title != null) {
                // A root that is not a RelativeLayout causes ClassCastException here even when
                // both children exist.
                return new ZmDialogMoreActionBinding((RelativeLayout) rootView, ivClose, title);
            }
        }
        // Only reached after a null lookup; the resource name of i makes the message readable
        // instead of a bare number.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
