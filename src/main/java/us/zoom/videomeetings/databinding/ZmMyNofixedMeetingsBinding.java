/*
 * Binds a layout whose root is a ZMPrismLinearLayout to its three children: a
 * ZMPrismEmptyStateView, a ZMRecyclerView and a ZMPrismDefaultTopBar. inflate creates the view
 * tree and hands it to bind. bind resolves the children in order and either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.emptystate.ZMPrismEmptyStateView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for the {@code zm_my_nofixed_meetings} layout.
 *
 * @see AppResources.layout#zm_my_nofixed_meetings
 */
public final class ZmMyNofixedMeetingsBinding implements ViewBinding {
    /**
     * Typed as ZMPrismLinearLayout, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismEmptyStateView emptyContainer;

    @NonNull
    public final ZMRecyclerView meetingListRecyclerView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmMyNofixedMeetingsBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismEmptyStateView emptyContainer,
            @NonNull ZMRecyclerView meetingListRecyclerView,
            @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.meetingListRecyclerView = meetingListRecyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMyNofixedMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMyNofixedMeetingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself rather than the parent,
        // and bind needs that root.
        View root = inflater.inflate(AppResources.layout.zm_my_nofixed_meetings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMyNofixedMeetingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The resource id is empty_container while the field is emptyContainer; only the Java
            // name differs, and the lookup uses the snake-case id.
            id = AppResources.ViewIds.empty_container;
            ZMPrismEmptyStateView emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.meetingListRecyclerView;
            ZMRecyclerView meetingListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (meetingListRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Created only after all three lookups succeed; the cast to ZMPrismLinearLayout throws
            // ClassCastException if the root is any other type.
            return new ZmMyNofixedMeetingsBinding((ZMPrismLinearLayout) rootView, emptyContainer,
                    meetingListRecyclerView, topBar);
        }
        // With a single break target, the message names the first of the three ids, in the order
        // tried, that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
