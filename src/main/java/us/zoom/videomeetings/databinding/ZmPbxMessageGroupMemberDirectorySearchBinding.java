/*
 * Binds the group-member directory search screen, keeping its title bar, search bars, list and
 * status views as final fields. Either inflate overload leads into bind, which resolves fourteen
 * ids in a set order and, once every one is found, casts the root to LinearLayout for the private
 * constructor. Unlike the message-row bindings, no field here aliases the root, and the root is
 * cast only at the end. The first absent id aborts binding with an exception that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageGroupDirectoryListView;

/**
 * Obtained only from bind; after construction the fields never change.
 */
public final class ZmPbxMessageGroupMemberDirectorySearchBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnCancelSearch;
    @NonNull
    public final PBXMessageGroupDirectoryListView directoryListView;
    /**
     * Declared as a plain View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View listForeground;
    @NonNull
    public final FrameLayout mListContainer;
    /**
     * Two search bars are bound under separate ids, panelSearch and panelSearchBar, and both must
     * be present.
     */
    @NonNull
    public final ZMSearchBar panelSearch;
    @NonNull
    public final ZMSearchBar panelSearchBar;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout searchBarContainer;
    /**
     * Typed as plain View, so this lookup also has no class constraint beyond View.
     */
    @NonNull
    public final View searchBarDivideLine;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView txtEmptyView;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    /**
     * Backs getRoot; no other field refers to the root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, once all lookups have succeeded.
     */
    private ZmPbxMessageGroupMemberDirectorySearchBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnCancelSearch,
            @NonNull PBXMessageGroupDirectoryListView directoryListView,
            @NonNull View listForeground, @NonNull FrameLayout mListContainer,
            @NonNull ZMSearchBar panelSearch, @NonNull ZMSearchBar panelSearchBar,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout searchBarContainer, @NonNull View searchBarDivideLine,
            @NonNull RelativeLayout titleBar, @NonNull TextView txtEmptyView,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCancelSearch = btnCancelSearch;
        this.directoryListView = directoryListView;
        this.listForeground = listForeground;
        this.mListContainer = mListContainer;
        this.panelSearch = panelSearch;
        this.panelSearchBar = panelSearchBar;
        this.panelTitleBar = panelTitleBar;
        this.progressBar = progressBar;
        this.searchBarContainer = searchBarContainer;
        this.searchBarDivideLine = searchBarDivideLine;
        this.titleBar = titleBar;
        this.txtEmptyView = txtEmptyView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxMessageGroupMemberDirectorySearchBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageGroupMemberDirectorySearchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters to the inflater; adding to it happens in the
        // following step.
        View root = inflater.inflate(R.layout.zm_pbx_message_group_member_directory_search, parent,
                false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessageGroupMemberDirectorySearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each assignment to id comes before its lookup, so a break leaves id on the entry that
        // failed. For example, if btnCancel and btnCancelSearch are found but directoryListView is
        // not, the exception names directoryListView's resource.
        missingId: {
            id = R.id.btnCancel;
            // Searches the root's descendants. The returned view is cast to the local's type, so a
            // different class under this id throws ClassCastException.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCancelSearch;
            Button btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSearch == null) {
                break missingId;
            }

            id = R.id.directoryListView;
            // The custom list view class must be the exact class or a subclass at this id, or the
            // assignment cast fails.
            PBXMessageGroupDirectoryListView directoryListView = ViewBindings.findChildViewById(rootView, id);
            if (directoryListView == null) {
                break missingId;
            }

            id = R.id.listForeground;
            View listForeground = ViewBindings.findChildViewById(rootView, id);
            if (listForeground == null) {
                break missingId;
            }

            id = R.id.mListContainer;
            FrameLayout mListContainer = ViewBindings.findChildViewById(rootView, id);
            if (mListContainer == null) {
                break missingId;
            }

            id = R.id.panelSearch;
            ZMSearchBar panelSearch = ViewBindings.findChildViewById(rootView, id);
            if (panelSearch == null) {
                break missingId;
            }

            id = R.id.panelSearchBar;
            ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.searchBarContainer;
            LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchBarContainer == null) {
                break missingId;
            }

            id = R.id.searchBarDivideLine;
            View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (searchBarDivideLine == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The root is cast here for the first
            // time, so a non-LinearLayout root fails only after every child was found.
            return new ZmPbxMessageGroupMemberDirectorySearchBinding((LinearLayout) rootView, btnCancel,
                    btnCancelSearch, directoryListView, listForeground, mListContainer, panelSearch,
                    panelSearchBar, panelTitleBar, progressBar, searchBarContainer, searchBarDivideLine,
                    titleBar, txtEmptyView, txtTitle);
        }
        // Maps the failing id back to its full resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
