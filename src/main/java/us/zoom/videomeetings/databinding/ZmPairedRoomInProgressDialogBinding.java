/*
 * Builds a typed handle over the paired-room in-progress dialog layout: a cancel button, a
 * join-in-companion button and a room-name text view. inflate creates the view tree and hands it
 * to bind. bind checks the three children in a fixed order and returns an instance only when all
 * of them exist; otherwise it throws with the missing view's resource name. The LinearLayout root
 * is cast only after every lookup succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPairedRoomInProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button zmBtnCancel;
    @NonNull
    public final Button zmBtnJoinInCompanion;
    @NonNull
    public final ZMCommonTextView zmTvRoomName;

    @NonNull
    public static ZmPairedRoomInProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPairedRoomInProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to generate layout params. Attaching is done by hand below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_paired_room_in_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmPairedRoomInProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull Button zmBtnCancel, @NonNull Button zmBtnJoinInCompanion, @NonNull ZMCommonTextView zmTvRoomName) {
        this.rootView = rootView;
        this.zmBtnCancel = zmBtnCancel;
        this.zmBtnJoinInCompanion = zmBtnJoinInCompanion;
        this.zmTvRoomName = zmTvRoomName;
    }

    @NonNull
    public static ZmPairedRoomInProgressDialogBinding bind(@NonNull View rootView) {
        // Lookups run in the order cancel, join, room name, and the first null stops the chain and
        // leaves its ID in viewId. For example, if cancel is present and join is missing, viewId
        // becomes zm_btn_join_in_companion and the room name is never searched for.
        int viewId = AppResources.ViewIds.zm_btn_cancel;
        Button button = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (button != null) {
            int joinButtonId = AppResources.ViewIds.zm_btn_join_in_companion;
            Button joinButton = (Button) ViewBindings.findChildViewById(rootView, joinButtonId);
            if (joinButton != null) {
                int roomNameId = AppResources.ViewIds.zm_tv_room_name;
                ZMCommonTextView roomName = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, roomNameId);
                if (roomName != null) {
                    // The cast comes after the lookups, so a root of another type with all
                    // children present throws ClassCastException rather than the missing-view
                    // error.
                    return new ZmPairedRoomInProgressDialogBinding((LinearLayout) rootView, button, joinButton, roomName);
                }
                viewId = roomNameId;
            } else {
                viewId = joinButtonId;
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        // This NullPointerException carries the qualified resource name of the absent view instead
        // of coming from a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
