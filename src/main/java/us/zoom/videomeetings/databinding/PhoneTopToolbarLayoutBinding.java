/*
 * Wraps phone_top_toolbar_layout, whose LinearLayout root contains one included top-bar layout.
 * bind finds that included view by ID and hands it to ZmConfControlViewTopbarBinding.bind. The
 * resulting binding is stored as a field, so callers reach the top bar's own views through it. The
 * wrapper field and the root are the same LinearLayout. Both inflate overloads end in bind.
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

public final class PhoneTopToolbarLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding built from the child view found under phoneTopToolbarLayout's ID, not that
     * raw view.
     */
    @NonNull
    public final ZmConfControlViewTopbarBinding phoneTopToolbarLayout;

    /**
     * Refers to the same LinearLayout object as rootView; it is set from the same cast in bind.
     */
    @NonNull
    public final LinearLayout phoneTopToolbarWrapper;

    @NonNull
    public static PhoneTopToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneTopToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only when attachToParent is true,
        // which then requires parent to be non-null.
        View root = inflater.inflate(AppResources.layout.phone_top_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private PhoneTopToolbarLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ZmConfControlViewTopbarBinding phoneTopToolbarLayout,
            @NonNull LinearLayout phoneTopToolbarWrapper) {
        this.rootView = rootView;
        this.phoneTopToolbarLayout = phoneTopToolbarLayout;
        this.phoneTopToolbarWrapper = phoneTopToolbarWrapper;
    }

    @NonNull
    public static PhoneTopToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.phoneTopToolbarLayout;
            View phoneTopToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneTopToolbarLayout == null) {
                break missingId;
            }
            // The child is passed on only after it is confirmed non-null, so a missing include
            // produces this class's missing-ID error.
            ZmConfControlViewTopbarBinding binding = ZmConfControlViewTopbarBinding.bind(phoneTopToolbarLayout);

            // No lookup is needed because the wrapper is the root itself. A root that is not a
            // LinearLayout fails with a ClassCastException.
            LinearLayout phoneTopToolbarWrapper = (LinearLayout) rootView;

            return new PhoneTopToolbarLayoutBinding((LinearLayout) rootView, binding, phoneTopToolbarWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
