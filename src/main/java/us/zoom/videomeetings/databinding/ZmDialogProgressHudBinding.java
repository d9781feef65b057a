/*
 * Wraps the zm_dialog_progress_hud layout as typed fields: a ConstraintLayout root with one
 * ImageView and one TextView. Both inflate overloads produce the tree and delegate to bind. bind
 * returns an instance only when both children are found and otherwise throws with the first
 * missing ID's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmDialogProgressHudBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;

    @NonNull
    public static ZmDialogProgressHudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmDialogProgressHudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here keeps inflation from attaching; addView below does that only
        // on request and needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_dialog_progress_hud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmDialogProgressHudBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView textView) {
        this.rootView = rootView;
        this.image = image;
        this.textView = textView;
    }

    @NonNull
    public static ZmDialogProgressHudBinding bind(@NonNull View rootView) {
        // i holds the ID being searched, so if image is missing the error names image and textView
        // is never looked up.
        int i = AppResources.ViewIds.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (image != null) {
            i = AppResources.ViewIds.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                // The root cast assumes a ConstraintLayout; another root type raises
                // ClassCastException.
                return new ZmDialogProgressHudBinding((ConstraintLayout) rootView, image, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
