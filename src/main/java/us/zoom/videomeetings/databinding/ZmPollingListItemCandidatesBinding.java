/*
 * Binds the zm_polling_list_item_candidates layout: a ConstraintLayout root with one required Flow
 * helper, exposed as flow. The root itself is exposed both through getRoot and as
 * optionsContanier. inflate creates the tree and hands its root to bind, which throws a
 * NullPointerException naming the flow id if it is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemCandidatesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper that positions the views it references rather than drawing content
     * of its own.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ConstraintLayout optionsContanier;

    @NonNull
    public static ZmPollingListItemCandidatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemCandidatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater
                .inflate(AppResources.layout.zm_polling_list_item_candidates, parent, false);
        // A non-null parent is needed when attachToRoot is true, because addView is called on it
        // directly.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPollingListItemCandidatesBinding(@NonNull ConstraintLayout rootView,
            @NonNull Flow flow, @NonNull ConstraintLayout optionsContanier) {
        this.rootView = rootView;
        this.flow = flow;
        this.optionsContanier = optionsContanier;
    }

    @NonNull
    public static ZmPollingListItemCandidatesBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.flow;
        Flow flow = ViewBindings.findChildViewById(rootView, id);
        if (flow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root doubles as this field, since findChildViewById looks only below the root; the
        // cast throws ClassCastException for any other root type.
        ConstraintLayout optionsContanier = (ConstraintLayout) rootView;

        return new ZmPollingListItemCandidatesBinding((ConstraintLayout) rootView, flow,
                optionsContanier);
    }
}
