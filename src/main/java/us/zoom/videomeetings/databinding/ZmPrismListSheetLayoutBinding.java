/*
 * Binds the list sheet layout, a ZMPrismLinearLayout root containing one ZMPrismRecyclerView.
 * inflate builds the root, optionally adds it to a parent, and passes it to bind, which returns a
 * binding only if the recycler view is found under the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

/**
 * Class for inflating Prism list sheet view.
 */
public final class ZmPrismListSheetLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismRecyclerView recyclerView;

    private ZmPrismListSheetLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismListSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the inflated root gets no layout parameters from a
        // parent until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismListSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_prism_list_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismListSheetLayoutBinding bind(@NonNull View rootView) {
        // With one child the labeled block has a single exit, but the same shape still lets id
        // carry the missing view's ID to the resource-name lookup below.
        int id;
        missingId: {
            id = AppResources.ViewIds.recyclerView;
            ZMPrismRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ZMPrismLinearLayout.
            return new ZmPrismListSheetLayoutBinding((ZMPrismLinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
