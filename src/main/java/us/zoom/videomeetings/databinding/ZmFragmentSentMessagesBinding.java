/*
 * Binds the sent-messages fragment layout to typed references for its required child views. The
 * inflate overloads build the view tree from the layout resource and pass its root to bind. Bind
 * finds each child by ID and hands them all to the private constructor. The top bar is wrapped in
 * its own binding class, so its inner views are reached through topBar. Callers use getRoot as the
 * content view and read the final fields; a missing child makes bind throw instead of returning a
 * partly filled object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSentMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyViewLayout;

    @NonNull
    public final RecyclerView sentMessagesRV;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final LayoutZmCommTopbarBinding topBar;

    @NonNull
    public static ZmFragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means no container layout params are applied and the view is
        // left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here so that inflate returns the layout's own top view rather than the
        // parent; the parent is still passed so the root's layout params are resolved against it,
        // and attaching is done by hand below.
        View root = inflater.inflate(AppResources.layout.zm_fragment_sent_messages, parent, false);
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

    private ZmFragmentSentMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyViewLayout, @NonNull RecyclerView sentMessagesRV,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LayoutZmCommTopbarBinding topBar) {
        this.rootView = rootView;
        this.emptyViewLayout = emptyViewLayout;
        this.sentMessagesRV = sentMessagesRV;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBar = topBar;
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the ID of the first
        // missing child; for example, if only the list is absent, the message names the
        // sentMessagesRV resource.
        missingId: {
            id = AppResources.ViewIds.empty_view_layout;
            LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sentMessagesRV;
            RecyclerView sentMessagesRV = ViewBindings.findChildViewById(rootView, id);
            if (sentMessagesRV == null) {
                break missingId;
            }

            id = AppResources.ViewIds.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_bar;
            View top_bar = ViewBindings.findChildViewById(rootView, id);
            if (top_bar == null) {
                break missingId;
            }
            // The nested binding checks the included top bar's own children and can throw in the
            // same way.
            LayoutZmCommTopbarBinding topBar = LayoutZmCommTopbarBinding.bind(top_bar);

            // The cast needs the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new ZmFragmentSentMessagesBinding((LinearLayout) rootView, emptyViewLayout,
              sentMessagesRV, swipeRefreshLayout, topBar);
        }
        // Reached only by a break; getResourceName turns the numeric ID into its package:type/name
        // text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
