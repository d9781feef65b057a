/*
 * Binds a layout that holds a top bar and a recycler list. bind first finds the top bar's view and
 * wraps it in its own LayoutZmCommTopbarBinding, then finds the list. If either lookup is missing,
 * bind throws, so a returned instance has non-null fields.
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

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmFolderMembers2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding rather than a single view, giving typed access to the top bar's own
     * children.
     */
    @NonNull
    public final LayoutZmCommTopbarBinding topBar;
    @NonNull
    public final ZMPrismRecyclerView zmMmFolderMembersListView;

    @NonNull
    public static ZmMmFolderMembers2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmFolderMembers2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(AppResources.layout.zm_mm_folder_members2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmFolderMembers2Binding(@NonNull LinearLayout rootView, @NonNull LayoutZmCommTopbarBinding topBar, @NonNull ZMPrismRecyclerView zmMmFolderMembersListView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.zmMmFolderMembersListView = zmMmFolderMembersListView;
    }

    @NonNull
    public static ZmMmFolderMembers2Binding bind(@NonNull View rootView) {
        int i = AppResources.id.top_bar;
        // Looked up as a plain View with no cast, because its type is checked only by the nested
        // binding's bind call.
        View topBar = ViewBindings.findChildViewById(rootView, i);
        if (topBar != null) {
            // i is not updated before this call, so any exception from the nested bind is its own
            // rather than the message below. It runs before the list lookup, so such a failure
            // surfaces first.
            LayoutZmCommTopbarBinding bindTopBar = LayoutZmCommTopbarBinding.bind(topBar);
            i = AppResources.id.zm_mm_folder_members_listView;
            ZMPrismRecyclerView zmMmFolderMembersListView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (zmMmFolderMembersListView != null) {
                return new ZmMmFolderMembers2Binding((LinearLayout) rootView, bindTopBar, zmMmFolderMembersListView);
            }
        }
        // Names top_bar if the top bar view was absent, or zm_mm_folder_members_listView if only
        // the list was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
