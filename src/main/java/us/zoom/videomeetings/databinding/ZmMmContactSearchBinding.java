/*
 * Gives typed access to the contact search screen's back button, search bar, title bar, result
 * list and two text views in one object that does not change. inflate builds the layout tree and
 * passes it to bind. bind resolves the six child ids in order and either returns a binding rooted
 * at a LinearLayout or throws with the name of the first id that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.search.IMSearchView;

public final class ZmMmContactSearchBinding implements ViewBinding {
    /**
     * Top view, returned by getRoot. bind casts to LinearLayout only after all six lookups
     * succeed, so a different root type shows up as ClassCastException rather than as the
     * missing-id error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final ZMSearchBar panelSearchBar;

    @NonNull
    public final RelativeLayout panelTitleBar;

    @NonNull
    public final IMSearchView searchResultListView;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtIBTips;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmContactSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
            @NonNull ZMSearchBar panelSearchBar, @NonNull RelativeLayout panelTitleBar,
            @NonNull IMSearchView searchResultListView, @NonNull TextView txtEmptyView,
            @NonNull TextView txtIBTips) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.panelSearchBar = panelSearchBar;
        this.panelTitleBar = panelTitleBar;
        this.searchResultListView = searchResultListView;
        this.txtEmptyView = txtEmptyView;
        this.txtIBTips = txtIBTips;
    }

    @NonNull
    public static ZmMmContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmContactSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives root the parent's layout params while
        // keeping root as the layout's own top view. If asked to attach, LayoutInflater would
        // return parent in its place.
        View root = inflater.inflate(AppResources.layout.zm_mm_contact_search, parent, false);
        // Attaching calls addView on parent, so this path needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmContactSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, and the first null result breaks out with id
        // still naming that view. For example, a layout without panelTitleBar resolves btnBack and
        // panelSearchBar, then reports panelTitleBar.
        missingId: {
            id = AppResources.ids.btnBack;
            RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ids.panelSearchBar;
            ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = AppResources.ids.panelTitleBar;
            RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ids.searchResultListView;
            IMSearchView searchResultListView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultListView == null) {
                break missingId;
            }

            id = AppResources.ids.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = AppResources.ids.txtIBTips;
            TextView txtIBTips = ViewBindings.findChildViewById(rootView, id);
            if (txtIBTips == null) {
                break missingId;
            }

            return new ZmMmContactSearchBinding((LinearLayout) rootView, btnBack, panelSearchBar,
                    panelTitleBar, searchResultListView, txtEmptyView, txtIBTips);
        }
        // Turns the numeric id into a resource name so the exception message is readable. No
        // partial binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
