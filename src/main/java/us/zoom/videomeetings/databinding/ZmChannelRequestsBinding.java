/*
 * Binds the zm_channel_requests layout, a LinearLayout root holding an
 * MMChannelRequestsRecyclerView and a LinearLayout with id panelNoItemMsg, to typed final fields.
 * Both inflate overloads end in bind. bind looks up the two children in order and throws a
 * NullPointerException naming the first one missing, so a constructed instance never holds a null
 * view.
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
import us.zoom.zimmsg.contacts.MMChannelRequestsRecyclerView;

public final class ZmChannelRequestsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MMChannelRequestsRecyclerView channelRequestsRecyclerView;
    @NonNull
    public final LinearLayout panelNoItemMsg;

    /**
     * Private, so bind is the only route to an instance and null views cannot get in.
     */
    private ZmChannelRequestsBinding(@NonNull LinearLayout rootView,
            @NonNull MMChannelRequestsRecyclerView channelRequestsRecyclerView,
            @NonNull LinearLayout panelNoItemMsg) {
        this.rootView = rootView;
        this.channelRequestsRecyclerView = channelRequestsRecyclerView;
        this.panelNoItemMsg = panelNoItemMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmChannelRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is detached and has no layout parameters derived
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChannelRequestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. A non-null parent only shapes the root's layout
        // parameters, and attaching is done by hand below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_channel_requests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmChannelRequestsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // If channelRequestsRecyclerView is absent, the block breaks at once with id set to that
        // view's id, and panelNoItemMsg is never looked up.
        missingId: {
            id = AppResources.ViewIds.channelRequestsRecyclerView;
            MMChannelRequestsRecyclerView channelRequestsRecyclerView = ViewBindings
                    .findChildViewById(rootView, id);
            if (channelRequestsRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNoItemMsg;
            LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelNoItemMsg == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new ZmChannelRequestsBinding((LinearLayout) rootView,
                    channelRequestsRecyclerView, panelNoItemMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
