/*
 * Inflates the directory search layout, or wraps an existing view of it, and exposes the root
 * LinearLayout plus seven child views found by id. Both inflate overloads pass the new view to
 * bind. bind looks the children up in a fixed order, each only after the previous one is found,
 * and constructs the binding only when all seven exist. A missing child ends the lookups and leads
 * to a NullPointerException naming the resource of that first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

public final class ZmSipDirectorySearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismSearchBar contactSearchBar;

    @NonNull
    public final PBXDirectorySearchListView directoryListView;

    /**
     * Declared as plain View, so any view class under this id satisfies bind.
     */
    @NonNull
    public final View listForeground;

    @NonNull
    public final FrameLayout mListContainer;

    /**
     * Also a plain View, so only the id's presence is checked, not the view's class.
     */
    @NonNull
    public final View searchBarDivideLine;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public static ZmSipDirectorySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipDirectorySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens in the next step and only if
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_sip_directory_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private: only bind builds instances, after checking that every child is non-null.
     */
    private ZmSipDirectorySearchBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismSearchBar contactSearchBar,
            @NonNull PBXDirectorySearchListView directoryListView, @NonNull View listForeground,
            @NonNull FrameLayout mListContainer, @NonNull View searchBarDivideLine,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtEmptyView) {
        this.rootView = rootView;
        this.contactSearchBar = contactSearchBar;
        this.directoryListView = directoryListView;
        this.listForeground = listForeground;
        this.mListContainer = mListContainer;
        this.searchBarDivideLine = searchBarDivideLine;
        this.topBar = topBar;
        this.txtEmptyView = txtEmptyView;
    }

    /**
     * The root must be a LinearLayout. Otherwise the cast at the return throws ClassCastException,
     * and only after all seven lookups have succeeded.
     */
    @NonNull
    public static ZmSipDirectorySearchBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // If contactSearchBar is missing, id keeps its id and no later lookups run. Control then
        // drops to the error below, which names contactSearchBar's resource.
        missingId: {
            id = AppResources.ViewIds.contactSearchBar;
            ZMPrismSearchBar contactSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (contactSearchBar != null) {
                id = AppResources.ViewIds.directoryListView;
                PBXDirectorySearchListView directoryListView = ViewBindings.findChildViewById(rootView, id);
                if (directoryListView != null) {
                    id = AppResources.ViewIds.listForeground;
                    View listForeground = ViewBindings.findChildViewById(rootView, id);
                    if (listForeground != null) {
                        id = AppResources.ViewIds.mListContainer;
                        FrameLayout mListContainer = ViewBindings.findChildViewById(rootView, id);
                        if (mListContainer != null) {
                            id = AppResources.ViewIds.searchBarDivideLine;
                            View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
                            if (searchBarDivideLine != null) {
                                id = AppResources.ViewIds.topBar;
                                ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
                                if (topBar != null) {
                                    id = AppResources.ViewIds.txtEmptyView;
                                    TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
                                    if (txtEmptyView != null) {
                                        // This return is the only way out of the block other than
                                        // falling through to the error.
                                        return new ZmSipDirectorySearchBinding((LinearLayout) rootView, contactSearchBar, directoryListView, listForeground, mListContainer, searchBarDivideLine, topBar, txtEmptyView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup, with id holding the first child that came back null.
        // getResourceName turns it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
