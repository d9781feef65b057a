/*
 * Holds typed references to the views of the chat participants layout: a title bar with back,
 * cancel and close controls, two search bars, a member list and an empty-state text. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each required child by id
 * in a fixed order. It either builds the holder or throws on the first id it cannot find. The
 * fields are final, so the holder keeps the views found at bind time, and callers reach the whole
 * tree through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingChatParticipantsBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the passed view to LinearLayout, so a root of another type
     * fails with ClassCastException and no holder is built.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ZMSearchBar edtSearch;

    @NonNull
    public final ZMSearchBar edtSearchDummy;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final RecyclerView membersRecyclerView;

    @NonNull
    public final RelativeLayout panelSearchBar;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
     * layout params from any container.
     */
    @NonNull
    public static ZmMeetingChatParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater so a non-null parent only supplies layout params, then
     * attaches by hand when asked; attachToParent true therefore requires a non-null parent.
     */
    @NonNull
    public static ZmMeetingChatParticipantsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_meeting_chat_participants, parent, false);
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

    private ZmMeetingChatParticipantsBinding(
        @NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull Button btnCancel,
        @NonNull Button btnClose, @NonNull ZMSearchBar edtSearch,
        @NonNull ZMSearchBar edtSearchDummy, @NonNull FrameLayout leftButton,
        @NonNull RecyclerView membersRecyclerView, @NonNull RelativeLayout panelSearchBar,
        @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtEmptyView,
        @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.edtSearch = edtSearch;
        this.edtSearchDummy = edtSearchDummy;
        this.leftButton = leftButton;
        this.membersRecyclerView = membersRecyclerView;
        this.panelSearchBar = panelSearchBar;
        this.panelTitleBar = panelTitleBar;
        this.txtEmptyView = txtEmptyView;
        this.txtTitle = txtTitle;
    }

    /**
     * Expects the LinearLayout root of this layout; every one of the eleven child views is
     * mandatory.
     */
    @NonNull
    public static ZmMeetingChatParticipantsBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was absent.
        int id;
        // Any break leaves this labeled block, skips the constructor and falls through to the
        // throw below; only when all eleven lookups succeed is the return reached.
        missingId: {
            id = AppResources.ViewIds.btnBack;
            // findChildViewById searches below rootView and returns null when no descendant
            // carries the id; the result is cast to the local's type, so a view of another class
            // raises ClassCastException rather than giving null.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtSearch;
            ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtSearchDummy;
            ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummy == null) {
                break missingId;
            }

            id = AppResources.ViewIds.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.members_recycler_view;
            RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (membersRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelSearchBar;
            RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast runs only after all child lookups have passed.
            return new ZmMeetingChatParticipantsBinding((LinearLayout) rootView, btnBack, btnCancel,
                btnClose, edtSearch, edtSearchDummy, leftButton, membersRecyclerView, panelSearchBar,
                panelTitleBar, txtEmptyView, txtTitle);
        }
        // Example: if btnBack and btnCancel are found but btnClose is not, id still holds the
        // btnClose id, and the message is the fixed prefix followed by that id's full resource
        // name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
