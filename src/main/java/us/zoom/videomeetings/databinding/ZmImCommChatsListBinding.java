/*
 * Binds a chat list layout rooted in a ZmTrackLinearLayout to its list view, filter bar and
 * empty-state ViewStub. inflate creates the root and calls bind. bind finds the three children in
 * order and builds the binding only when all are present. Otherwise it throws with the name of the
 * first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.ZmTrackLinearLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.teamchat.chatlist.MMChatListRecyclerView;
import us.zoom.zmsg.list.MMListFilterBar;

public final class ZmImCommChatsListBinding implements ViewBinding {
    @NonNull
    private final ZmTrackLinearLayout rootView;

    @NonNull
    public final MMChatListRecyclerView chatsListView;

    @NonNull
    public final MMListFilterBar filterBar;

    /**
     * Holds the stub itself, not the view it later inflates. Inflating a ViewStub removes it from
     * its parent, so the stub stays reachable here even after it has left the hierarchy.
     */
    @NonNull
    public final ViewStub vsEmpty;

    @NonNull
    public static ZmImCommChatsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching with a null parent fails at addView. The layout params come from parent whether or
     * not it is attached.
     */
    @NonNull
    public static ZmImCommChatsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_im_comm_chats_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZmTrackLinearLayout getRoot() {
        return rootView;
    }

    private ZmImCommChatsListBinding(@NonNull ZmTrackLinearLayout rootView,
            @NonNull MMChatListRecyclerView chatsListView, @NonNull MMListFilterBar filterBar,
            @NonNull ViewStub vsEmpty) {
        this.rootView = rootView;
        this.chatsListView = chatsListView;
        this.filterBar = filterBar;
        this.vsEmpty = vsEmpty;
    }

    /**
     * The vsEmpty lookup succeeds only while the stub is still in the hierarchy. After the stub
     * has been inflated, binding the same root fails at that step.
     */
    @NonNull
    public static ZmImCommChatsListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.chatsListView;
            MMChatListRecyclerView chatsListView = ViewBindings.findChildViewById(rootView, id);
            if (chatsListView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.filterBar;
            MMListFilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
            if (filterBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.vsEmpty;
            ViewStub vsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vsEmpty == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast assumes the root is a
            // ZmTrackLinearLayout.
            return new ZmImCommChatsListBinding((ZmTrackLinearLayout) rootView, chatsListView,
                    filterBar, vsEmpty);
        }
        // Turns the failing id into its resource name. getResourceName throws
        // Resources.NotFoundException for unknown ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
