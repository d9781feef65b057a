/*
 * Binds the zm_channel_requests_v2 layout, whose LinearLayout root holds an
 * MMChannelRequestsRecyclerView and an MMListEmptyView, to typed final fields. It looks up the
 * recycler under the same ViewIds entry that ZmChannelRequestsBinding uses. The two inflate
 * overloads create the root and hand it to bind. bind checks both children in order, reports the
 * first missing one by resource name, and otherwise builds the instance through the private
 * constructor.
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
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmChannelRequestsV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MMChannelRequestsRecyclerView channelRequestsRecyclerView;
    @NonNull
    public final MMListEmptyView emptyView;

    /**
     * Only bind calls this, after confirming both child views exist.
     */
    private ZmChannelRequestsV2Binding(@NonNull LinearLayout rootView,
            @NonNull MMChannelRequestsRecyclerView channelRequestsRecyclerView,
            @NonNull MMListEmptyView emptyView) {
        this.rootView = rootView;
        this.channelRequestsRecyclerView = channelRequestsRecyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmChannelRequestsV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached with no parent, so no layout parameters come from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChannelRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand when asked. In that case parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(AppResources.layout.zm_channel_requests_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmChannelRequestsV2Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A failed lookup breaks out of this block with id naming that view. The recycler is
        // checked first, so when both views are missing the error names
        // channelRequestsRecyclerView.
        missingId: {
            id = AppResources.ViewIds.channelRequestsRecyclerView;
            MMChannelRequestsRecyclerView channelRequestsRecyclerView = ViewBindings
                    .findChildViewById(rootView, id);
            if (channelRequestsRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emptyView;
            MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only when both lookups found a view. The root must be a LinearLayout or this
            // cast throws a ClassCastException.
            return new ZmChannelRequestsV2Binding((LinearLayout) rootView,
                    channelRequestsRecyclerView, emptyView);
        }
        // Resolves the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
