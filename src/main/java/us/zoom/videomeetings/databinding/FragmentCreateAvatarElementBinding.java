/*
 * Binds the avatar element fragment layout, whose ConstraintLayout root holds one RecyclerView, to
 * a typed object. inflate builds the tree and passes it to bind. bind finds the RecyclerView or
 * throws with that view's resource name, so a returned binding always has both fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class FragmentCreateAvatarElementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentCreateAvatarElementBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateAvatarElementBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the root is returned detached
        // and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateAvatarElementBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(
                AppResources.layout.fragment_create_avatar_element,
                parent,
                false
        );
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateAvatarElementBinding bind(@NonNull View view) {
        // Only one view is looked up, so the id never changes and can be final, and the error can
        // only ever name this id.
        final int viewId = AppResources.ViewIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
        if (recyclerView == null) {
            final String missingFieldName = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingFieldName));
        }
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new FragmentCreateAvatarElementBinding(
                ((ConstraintLayout) view),
                recyclerView
        );
    }
}
