/*
 * Binds a voicemail filter list row whose root is a ConstraintLayout holding a selection ImageView
 * and two labels. inflate builds the row from the layout resource and calls bind. bind casts the
 * root, then finds ivSelect, txtLabel and txtSubLabel in that order, throwing on the first missing
 * id with its resource name. The root is exposed twice, as the private rootView behind getRoot and
 * as the public itemView field.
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

public final class ZmPbxVoicemailFilterListItemBinding implements ViewBinding {
    /**
     * The row's root view itself, not a child. bind passes this same object as rootView too.
     */
    @NonNull
    public final ConstraintLayout itemView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtSubLabel;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPbxVoicemailFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxVoicemailFilterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The manual addView requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_pbx_voicemail_filter_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPbxVoicemailFilterListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemView, @NonNull ImageView ivSelect, @NonNull TextView txtLabel,
            @NonNull TextView txtSubLabel) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.ivSelect = ivSelect;
        this.txtLabel = txtLabel;
        this.txtSubLabel = txtSubLabel;
    }

    @NonNull
    public static ZmPbxVoicemailFilterListItemBinding bind(@NonNull View view) {
        int id;
        // The root is cast before any lookup, so a root of the wrong class fails with
        // ClassCastException ahead of any missing-child error.
        ConstraintLayout itemView = (ConstraintLayout) view;

        // id is reused so each exception message names the id that was just looked up.
        id = AppResources.ViewIds.ivSelect;
        ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivSelect == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.txtLabel;
        TextView txtLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.txtSubLabel;
        TextView txtSubLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtSubLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // itemView is passed twice because the row's root serves as both rootView and itemView.
        return new ZmPbxVoicemailFilterListItemBinding(itemView, itemView, ivSelect, txtLabel,
                txtSubLabel);
    }
}
