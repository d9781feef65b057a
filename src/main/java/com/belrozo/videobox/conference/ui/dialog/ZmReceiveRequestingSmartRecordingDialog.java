/*
 * Shows the host an alert when an attendee asks for smart recording, with buttons to start
 * recording, to deny this request, or to deny it and stop further requests. The request id and
 * requesting user id travel in the fragment arguments from newInstance to onCreateDialog, which
 * stores them in fields that the three button handlers read. Each handler answers the request
 * through the meeting SDK's CMR provider via sendRecordingResponse. While the view exists, a
 * conference command observer closes the dialog once recording is under way and a UI command
 * observer logs newer requests; both live in cmdObserverMgr and are removed in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfRecordingUtils;
import us.zoom.proguard.ConfSettingsHelper;
import us.zoom.proguard.RecordingEventTracker;
import us.zoom.proguard.SmartRecordingRequest;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A dialog that shows the request from an attendee for smart recording.
 */
public class ZmReceiveRequestingSmartRecordingDialog extends ZMDialogFragment {
    private static final String TAG = "ZmReceiveRequestingSmartRecordingDialog";

    /**
     * Argument keys shared by newInstance, which writes them, and onCreateDialog, which reads them
     * back.
     */
    private static final String ARG_REQUEST_ID = "request_id";
    private static final String ARG_REQUEST_USER_ID = "request_user_id";


    /**
     * Holds every observer added by registerCmdListener and subscribeCmds, so onDestroyView can
     * drop them all in one call.
     */
    @NonNull
    protected ConfLiveDataRegistry cmdObserverMgr = new ConfLiveDataRegistry();

    /**
     * Both request fields stay unset until onCreateDialog reads the arguments; while requestId is
     * null, every button handler returns without sending a response.
     */
    private long requestUserId;
    private @Nullable String requestId;
    /**
     * The alert built in onCreateDialog, cleared again in onDestroyView.
     */
    private @Nullable ZmAlertDialog dialog;

    public ZmReceiveRequestingSmartRecordingDialog() {
        // Turns off fragment-level cancelling, so a back press does not close the dialog and the
        // host has to use one of the buttons.
        setCancelable(false);
    }

    /**
     * Puts the request id and user id into the fragment arguments rather than fields, so they are
     * still there when the fragment is recreated from saved state.
     */
    public static @NonNull ZmReceiveRequestingSmartRecordingDialog newInstance(@NonNull SmartRecordingRequest data) {
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST_ID, data.getRequestId());
        args.putLong(ARG_REQUEST_USER_ID, data.getRequestUserId());

        ZmReceiveRequestingSmartRecordingDialog fragment = new ZmReceiveRequestingSmartRecordingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Observers are added on each view creation, and onDestroyView removes them, which keeps
        // the two calls paired.
        registerCmdListener();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            subscribeCmds(activity);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removing the observers first means no command callback reaches this fragment after its
        // view is gone.
        cmdObserverMgr.removeObservers();
        super.onDestroyView();

        dialog = null;
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        // Without an activity or arguments there is nothing to build the alert from, so a
        // placeholder dialog is returned and the request fields stay unset.
        if (activity == null) {
            return createEmptyDialog();
        }

        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        requestUserId = args.getLong(ARG_REQUEST_USER_ID);
        requestId = args.getString(ARG_REQUEST_ID);

        // The positive button starts recording, the neutral button denies all, and the negative
        // button denies only this request; the buttons are laid out vertically.
        dialog = new ZmAlertDialog.Builder(activity)
                .setCancelable(true).setVerticalButtons(true)
                .setTitle(R.string.zm_msg_attendee_request_host_to_record_title_608902)
                .setPositiveButton(R.string.zm_msg_start_recording_378194, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        onStartRecordingClicked();
                    }
                })
                .setNeutralButton(R.string.zm_button_text_deny_all_608902, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        onDenyAllClicked();
                    }
                })
                .setNegativeButton(R.string.zm_btn_deny_recording_460872, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        onDenyClicked();
                    }
                }).create();

        // The dialog is shown here, before it is returned, and the positive button is looked up
        // only after this call.
        dialog.show();

        // When starting a recording is disabled in the conference settings, only the Start
        // Recording button is greyed out; both deny buttons still work.
        if (ConfSettingsHelper.isStartRecordingDisabled()) {
            View btnAll = dialog.getButtonView(DialogInterface.BUTTON_POSITIVE);
            if (btnAll != null) {
                btnAll.setEnabled(false);
            }
        }

        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void subscribeCmds(final @NonNull FragmentActivity activity) {
        SparseArray<Observer> cmds = new SparseArray<Observer>();

        // For conference command 98, a null value is reported and ignored; otherwise the dialog
        // closes if recording is already in progress, because the request then needs no answer.
        cmds.put(98, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                if (result == null) {
                    ErrorReporter.reportNull("CMD_CONF_REMINDER_RECORDING");
                    return;
                }
                if (ConfRecordingUtils.isRecording()) {
                    dismiss();
                }
            }
        });

        cmdObserverMgr.addConfCmdObservers(activity, activity, cmds);
    }

    /**
     * Looks up the current conference instance and passes the request id, the requesting user id
     * and the denial flag to the CMR provider; isDenied set to false grants the request.
     */
    private void sendRecordingResponse(@NonNull String requestId, long userId,
                                       boolean isDenied) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo conf = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        sdkMgr.getNativeBridge().getCmrProvider().respondSmartRecordingRequest(conf, requestId, userId, isDenied);
    }

    private void registerCmdListener() {
        FragmentActivity activity = getActivity();
        // Only a ZMActivity gets the UI command observer; any other host activity gets none.
        if (!(activity instanceof ZMActivity)) return;

        HashMap<ZmConfUICmdType, Observer> cmds = new HashMap<ZmConfUICmdType, Observer>();

        // A newer request that arrives while this dialog is open is only logged; the dialog still
        // answers the request it was created with.
        cmds.put(ZmConfUICmdType.ON_RECEIVE_REQUEST_TO_START_SMART_RECORDING, new Observer<SmartRecordingRequest>() {
            @Override
            public void onChanged(@NonNull SmartRecordingRequest data) {
                updateRequestStartSummaryInfo(data);
            }
        });


        cmdObserverMgr.addConfUICmdObservers(activity, activity, cmds);
    }

    /**
     * Decline when host rejects the smart recording from attendee.
     */
    private void onDenyClicked() {
        if (requestId == null) return;

        sendRecordingResponse(requestId, requestUserId, true);
    }

    /**
     * Deny all when host rejects all attendees that are asking for smart recording.
     */
    private void onDenyAllClicked() {
        if (requestId == null) return;

        sendRecordingResponse(requestId, requestUserId, true);
        // Apart from denying this request, this switches off smart recording requests in the
        // conference settings, which is the only difference from onDenyClicked.
        ConfSettingsHelper.setSmartRecordingRequestAllowed(false);
    }

    /**
     * Accept when host accepts attendees' request to start recording.
     */
    private void onStartRecordingClicked() {

        if (requestId == null) return;

        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) return;

        // If recording is blocked, the host sees the information barrier message and the request
        // is answered as denied, not granted.
        if (ConfRecordingUtils.isRecordingBlocked(1)) {
            ZMDialogFragment dialog = SimpleMessageDialog.newInstance(
                    R.string.zm_msg_record_disabled_by_infobarrier_240274,
                    R.string.zm_title_record_disabled_by_infobarrier_240274);
            dialog.show(getFragmentManager(), dialog.getClass().getName());
            sendRecordingResponse(requestId, requestUserId, true);
        } else {
            // Otherwise the grant is sent first, then recording starts from the activity, and the
            // start is tracked.
            sendRecordingResponse(requestId, requestUserId, false);
            ConfRecordingUtils.startRecording((ZMActivity) activity);
            RecordingEventTracker.INSTANCE.trackStartRecording();
        }

    }

    /**
     * Logs the received request data.
     */
    private void updateRequestStartSummaryInfo(@NonNull SmartRecordingRequest data) {
        String str = TAG;
        Logger2.info(str, ", updateRequestStartSummaryInfo data==" + data.toString());
    }

}
