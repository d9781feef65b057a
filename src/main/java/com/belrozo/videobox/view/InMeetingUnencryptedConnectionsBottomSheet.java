/*
 * Bottom sheet listing unencrypted connections that refreshes its content each time an
 * UNENCRYPTED_CHANGE inner message arrives. onViewCreated creates an UnencryptedConnectionsHandler
 * that reaches the sheet through a weak reference. The handler is registered for that one message
 * type in onResume and unregistered in onPause. The back action returns to the meeting info sheet
 * and dismisses this one.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingUnencryptedConnectionsBottomSheet;

import java.util.HashSet;

import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.InnerMsg;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WeakRefHandler;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class InMeetingUnencryptedConnectionsBottomSheet extends ZmBaseInMeetingUnencryptedConnectionsBottomSheet {
    public static final String TAG = "InMeetingUnencryptedConnectionsBottomSheet";

    /**
     * The only message type the handler listens for. The same set is passed to register and
     * unregister, so registration and removal cover the same types.
     */
    private static final HashSet<ZmConfInnerMsgType> UNENCRYPTED_MSG_TYPES = new HashSet<>();

    static {
        UNENCRYPTED_MSG_TYPES.add(ZmConfInnerMsgType.UNENCRYPTED_CHANGE);
    }

    @Nullable
    private UnencryptedConnectionsHandler handler;

    @Override
    public void onBackClicked() {
        // Shows the info sheet before dismissing this one, both on the activity's fragment
        // manager. Without an activity the back action does nothing.
        if (getActivity() != null) {
            InMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            dismiss(getActivity().getSupportFragmentManager());
        }
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager,  "InMeetingUnencryptedConnectionsBottomSheet", null)) {
            new InMeetingUnencryptedConnectionsBottomSheet().showNow(fragmentManager, "InMeetingUnencryptedConnectionsBottomSheet");
        }
    }

    public static void refreshSheet(InMeetingUnencryptedConnectionsBottomSheet ref) {
        ref.refreshContent();
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, "InMeetingUnencryptedConnectionsBottomSheet");
    }

    public static class UnencryptedConnectionsHandler extends WeakRefHandler<InMeetingUnencryptedConnectionsBottomSheet> {

        public UnencryptedConnectionsHandler(@NonNull InMeetingUnencryptedConnectionsBottomSheet ref) {
            super(ref);
        }

        /**
         * Calls refreshContent only when the weak reference still points to a resumed sheet and
         * the message is the unencrypted change. Returns true only in that case, false otherwise.
         */
        @Override
        public <T> boolean handleInnerMsg(@NonNull InnerMsg<T> innerMsg) {
            Logger2.log(TAG, "handleInnerMsg msg=%s mRef=" + this.mRef, innerMsg.toString());
            if (this.mRef == null) {
                return false;
            }

            InMeetingUnencryptedConnectionsBottomSheet ref = this.mRef.get();

            if (ref != null && ref.isResumed() && innerMsg.getType() == ZmConfInnerMsgType.UNENCRYPTED_CHANGE) {
                InMeetingUnencryptedConnectionsBottomSheet.refreshSheet(ref);
                return true;
            }

            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler stays null until onViewCreated, so these checks skip registration and
        // removal before the view exists.
        if (this.handler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, this.handler, UNENCRYPTED_MSG_TYPES);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.handler != null) {
            InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.handler, UNENCRYPTED_MSG_TYPES);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.handler = new UnencryptedConnectionsHandler(this);
    }
}
