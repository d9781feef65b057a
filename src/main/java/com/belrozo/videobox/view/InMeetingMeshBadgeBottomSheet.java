/*
 * Bottom sheet for the mesh badge that refreshes itself each time a MESH_BADGE_CHANGED inner
 * message arrives. onViewCreated creates a MeshBadgeHandler that holds the sheet through a weak
 * reference. The handler is registered for that one message type in onResume and unregistered in
 * onPause. updateContent goes back by showing the meeting info sheet and dismissing this one.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingMeshBadgeBottomSheet;

import java.util.HashSet;

import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.InnerMsg;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WeakRefHandler;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class InMeetingMeshBadgeBottomSheet extends ZmBaseInMeetingMeshBadgeBottomSheet {
    public static final String TAG = "InMeetingMeshBadgeBottomSheet";

    /**
     * The only message type the handler listens for. The same set is passed to register and
     * unregister, so the two calls match.
     */
    private static final HashSet<ZmConfInnerMsgType> MESH_BADGE_MSG_TYPES = new HashSet<>();

    static {
        MESH_BADGE_MSG_TYPES.add(ZmConfInnerMsgType.MESH_BADGE_CHANGED);
    }

    @Nullable
    private MeshBadgeHandler handler;

    @Override
    public void updateContent() {
        // Opens the info sheet before dismissing this one, both on the activity's fragment
        // manager. Nothing happens when the sheet has no activity.
        if (getActivity() != null) {
            InMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            dismiss(getActivity().getSupportFragmentManager());
        }
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager,  "InMeetingMeshBadgeBottomSheet", null)) {
            new InMeetingMeshBadgeBottomSheet().showNow(fragmentManager, "InMeetingMeshBadgeBottomSheet");
        }
    }

    public static void refreshBadge(InMeetingMeshBadgeBottomSheet ref) {
        ref.refreshMeshStatus();
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, "InMeetingMeshBadgeBottomSheet");
    }

    public static class MeshBadgeHandler extends WeakRefHandler<InMeetingMeshBadgeBottomSheet> {

        public MeshBadgeHandler(@NonNull InMeetingMeshBadgeBottomSheet ref) {
            super(ref);
        }

        /**
         * Refreshes only when the referenced sheet is still alive and resumed and the message is
         * the badge change. Returns true only in that case.
         */
        @Override
        public <T> boolean handleInnerMsg(@NonNull InnerMsg<T> innerMsg) {
            Logger2.log(TAG, "handleInnerMsg msg=%s mRef=" + this.mRef, innerMsg.toString());
            if (this.mRef == null) {
                return false;
            }

            InMeetingMeshBadgeBottomSheet ref = this.mRef.get();

            if (ref != null && ref.isResumed() && innerMsg.getType() == ZmConfInnerMsgType.MESH_BADGE_CHANGED) {
                InMeetingMeshBadgeBottomSheet.refreshBadge(ref);
                return true;
            }

            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover the time before onViewCreated has created the handler.
        if (this.handler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, this.handler, MESH_BADGE_MSG_TYPES);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.handler != null) {
            InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.handler, MESH_BADGE_MSG_TYPES);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.handler = new MeshBadgeHandler(this);
    }
}
