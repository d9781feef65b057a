/*
 * Shows a bottom sheet with a Leave button for one SIP call, whose ID reaches the fragment through
 * the arguments set in show. When the view is created it reads that ID, wires the button and
 * registers a call listener and a merge listener, both removed in onDestroyView. Pressing Leave
 * acts on the call through CmmSIPCallManager and closes the sheet. Any new call, or termination of
 * the tracked call, closes it outright. Merge events and terminations of other calls close it
 * unless the tracked call still exists and is suspended.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IMergeCallControllerListenerUI;
import us.zoom.zphone.server.SipCallInfo;

/**
 * Bottom sheet offering the host a button to leave the call.
 */
public class SipHostHangupBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

    private static final String TAG = "SipHostHangupBottomSheet";
    private static final String KEY_CALL_ID = "call_id";
    /**
     * Read from the arguments in onViewCreated and null before then; the listeners and the click
     * handler are attached after it is set.
     */
    @Nullable
    private String callId;

    public static void show(@NonNull ZMActivity activity, @NonNull String callId) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A sheet is built only when shouldShow allows it for this tag. showNow then commits the
        // fragment at once rather than on a later pass.
        if (shouldShow(fragmentManager, TAG, null)) {
            final SipHostHangupBottomSheet dialog = new SipHostHangupBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CALL_ID, callId);
            dialog.setArguments(bundle);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    /**
     * The sheet stays only while the tracked call item exists and is suspended. A missing item or
     * any non-suspended state dismisses it.
     */
    private void dismissIfCallEnded() {
        SipCallInfo callItem = CmmSIPCallManager.getInstance().getCallItem(this.callId);
        if (callItem != null && callItem.isSuspended()) {
            return;
        }
        dismiss(getFragmentManager());
    }

    private void hangUp() {
        SipCallInfo callInfo = CmmSIPCallManager.getInstance().getCallItem(this.callId);
        if (callInfo != null) {
            // A suspended call with status 0 goes to hasCallWithState with 18. Every other call
            // that is found is hung up with reason 43.
            if (callInfo.isSuspended() && callInfo.getCallStatus() == 0) {
                CmmSIPCallManager.getInstance().hasCallWithState(this.callId, 18);
            } else {
                CmmSIPCallManager.getInstance().hangupCall(this.callId, 43);
            }
        }
        // Runs even when no call item was found, so pressing Leave always closes the sheet.
        dismiss(getFragmentManager());
    }

    private ICallServiceListenerUI.ICallServiceListener callListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        @Override
        public void OnCallTerminate(@Nullable String callID, int reason) {
            super.OnCallTerminate(callID, reason);
            // Termination of the tracked call closes the sheet. Other terminations only recheck
            // the tracked call.
            if (callID != null && callID.equals(callId)) {
                dismiss(getFragmentManager());
            } else {
                dismissIfCallEnded();
            }
        }

        @Override
        public void OnNewCallGenerated(String callId, int type) {
            super.OnNewCallGenerated(callId, type);
            // Any newly generated call closes the sheet, whatever its ID.
            dismiss(getFragmentManager());
        }
    };

    private final IMergeCallControllerListenerUI.IMergeCallControllerListener mergeCallListener = new IMergeCallControllerListenerUI.DefaultListener() {
        @Override
        public void onCallRemoteMergerEvent(@Nullable String callId, int action,
                @Nullable PhoneProtos.CmmSIPCallRemoteMemberProto remoteMember, int result) {
            super.onCallRemoteMergerEvent(callId, action, remoteMember, result);
            dismissIfCallEnded();
        }
    };

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_sip_host_hangup_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseBundle args = getArguments();
        // With no arguments or an empty ID there is no call to act on, so the sheet closes before
        // any listener is registered.
        if (args == null) {
            dismiss(getFragmentManager());
            return;
        }

        callId = args.getString(KEY_CALL_ID);

        if (StringUtils.isEmpty(callId)) {
            dismiss(getFragmentManager());
            return;
        }

        Button leaveButton = (Button) view.findViewById(R.id.btnLeave);
        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
        }

        // Each registration here is paired with a removal in onDestroyView, when the view is torn
        // down.
        ICallServiceListenerUI.getInstance().addListener(callListener);
        IMergeCallControllerListenerUI.getInstance().addListener(mergeCallListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnLeave) {
            hangUp();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ICallServiceListenerUI.getInstance().removeListener(callListener);
        IMergeCallControllerListenerUI.getInstance().removeListener(mergeCallListener);
    }
}
