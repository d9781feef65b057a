/*
 * Maps a LinearLayout layout to seven typed children: a ZMSearchBar with a plain View divider, a
 * LinearLayout, an MMListEmptyView, an ExternalContactsRecyclerView, a ZMPrismSearchTopBar and a
 * TextView. The inflate overloads produce the view tree and pass it to bind. bind looks up each
 * child by id in declaration order and stops at the first one that is null, reporting it through a
 * NullPointerException that carries its resource name. When every lookup succeeds, the root is
 * cast to LinearLayout and all seven references are stored in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;
import us.zoom.zmsg.list.MMListEmptyView;

/**
 * View binding for the {@code zm_navigation_fragment_external_contacts} layout.
 *
 * @see AppResources.layout#zm_navigation_fragment_external_contacts
 */
public final class ZmNavigationFragmentExternalContactsBinding implements ViewBinding {
    /**
     * Kept private; getRoot hands it out as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMSearchBar edtSearchDummy;

    @NonNull
    public final View edtSearchDummyDivider;

    @NonNull
    public final LinearLayout emptyLinear;

    @NonNull
    public final MMListEmptyView emptyView;

    @NonNull
    public final ExternalContactsRecyclerView externalContactsRecyclerView;

    @NonNull
    public final ZMPrismSearchTopBar searchTopBar;

    @NonNull
    public final TextView txtEmptyView;

    /**
     * Only reachable from bind, so every argument has already passed a null check.
     */
    private ZmNavigationFragmentExternalContactsBinding(@NonNull LinearLayout rootView,
            @NonNull ZMSearchBar edtSearchDummy, @NonNull View edtSearchDummyDivider,
            @NonNull LinearLayout emptyLinear, @NonNull MMListEmptyView emptyView,
            @NonNull ExternalContactsRecyclerView externalContactsRecyclerView,
            @NonNull ZMPrismSearchTopBar searchTopBar, @NonNull TextView txtEmptyView) {
        this.rootView = rootView;
        this.edtSearchDummy = edtSearchDummy;
        this.edtSearchDummyDivider = edtSearchDummyDivider;
        this.emptyLinear = emptyLinear;
        this.emptyView = emptyView;
        this.externalContactsRecyclerView = externalContactsRecyclerView;
        this.searchTopBar = searchTopBar;
        this.txtEmptyView = txtEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNavigationFragmentExternalContactsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until the caller adds it
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNavigationFragmentExternalContactsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the layout root; the parent, if
        // given, is used only for layout params.
        View root = inflater.inflate(AppResources.layout.zm_navigation_fragment_external_contacts, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the view is added before bind runs, so a failed bind leaves
            // it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNavigationFragmentExternalContactsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = AppResources.ViewIds.edtSearchDummy;
            ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummy == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtSearchDummyDivider;
            // Because the target type is View, this lookup can only fail by returning null, never
            // with a ClassCastException.
            View edtSearchDummyDivider = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummyDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emptyLinear;
            LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
            if (emptyLinear == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emptyView;
            MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.externalContactsRecyclerView;
            // For the typed lookups, a view with the right id but another class throws
            // ClassCastException at the assignment instead of reaching the null check.
            ExternalContactsRecyclerView externalContactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (externalContactsRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.searchTopBar;
            ZMPrismSearchTopBar searchTopBar = ViewBindings.findChildViewById(rootView, id);
            if (searchTopBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            // Reached only with all seven children non-null; the LinearLayout cast is the last
            // check and throws ClassCastException for any other root type.
            return new ZmNavigationFragmentExternalContactsBinding((LinearLayout) rootView,
                    edtSearchDummy, edtSearchDummyDivider, emptyLinear, emptyView,
                    externalContactsRecyclerView, searchTopBar, txtEmptyView);
        }
        // Example: with only searchTopBar missing, the first five lookups pass, the sixth breaks
        // out with id set to searchTopBar's id, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
