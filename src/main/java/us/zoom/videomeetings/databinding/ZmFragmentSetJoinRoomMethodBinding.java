/*
 * Binds the join-room-method fragment layout to typed references for its method list, top bar and
 * description text. Both inflate overloads end in bind, which finds each required child under the
 * root and passes them to the private constructor. As a result every instance holds all three
 * views, and getRoot returns the same LinearLayout that was bound. A layout that lacks any of the
 * three IDs makes bind throw a NullPointerException naming the missing resource.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSetJoinRoomMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMRecyclerView methodRecycler;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ZMCommonTextView txtJoinRoomMethodDescription;

    @NonNull
    public static ZmFragmentSetJoinRoomMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSetJoinRoomMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root pointing at the layout's top view; when
        // attachToParent is true it is added to the parent only after that.
        View root = inflater.inflate(AppResources.layout.zm_fragment_set_join_room_method, parent, false);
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

    private ZmFragmentSetJoinRoomMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ZMRecyclerView methodRecycler, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMCommonTextView txtJoinRoomMethodDescription) {
        this.rootView = rootView;
        this.methodRecycler = methodRecycler;
        this.topBar = topBar;
        this.txtJoinRoomMethodDescription = txtJoinRoomMethodDescription;
    }

    @NonNull
    public static ZmFragmentSetJoinRoomMethodBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in the order shown and id is set before each one, so after a break
        // id names the first child not found.
        missingId: {
            id = AppResources.ViewIds.methodRecycler;
            ZMRecyclerView methodRecycler = ViewBindings.findChildViewById(rootView, id);
            if (methodRecycler == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txt_join_room_method_description;
            ZMCommonTextView txtJoinRoomMethodDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtJoinRoomMethodDescription == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ZmFragmentSetJoinRoomMethodBinding((LinearLayout) rootView, methodRecycler, topBar,
              txtJoinRoomMethodDescription);
        }
        // Only a break from the block above gets here; the resource name of the failed ID is
        // turned into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
