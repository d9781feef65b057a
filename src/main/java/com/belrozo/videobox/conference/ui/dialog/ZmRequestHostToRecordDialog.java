/*
 * Shows a cancelable confirmation dialog that lets a meeting participant ask the host to start
 * recording. The static entry point packs the host name into arguments and shows the fragment only
 * when shouldShow allows it. The positive button checks whether a request is possible, sends it,
 * and posts the outcome as a meeting tip on the event bus. While resumed, the dialog listens for
 * the recording reminder command and dismisses itself once recording is in progress.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.EventBusHolder;
import us.zoom.proguard.RecordingManager;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.CmdData;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MeetingTipMessage;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmRequestHostToRecordDialog extends ZMDialogFragment {
    private static final String TAG = "ZmRequestHostToRecordDialog";
    protected static String KEY_HOST_NAME = "arg_host_name";

    /**
     * Holds the command observers registered in onResume; onPause clears them, so they only act
     * while the dialog is resumed.
     */
    @NonNull
    protected ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    public static void showRequestDialog(FragmentManager fragmentManager,
            @NonNull String hostName) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_HOST_NAME, hostName);
        // Nothing is shown when shouldShow rejects the tag and arguments; otherwise showNow
        // commits the fragment immediately under TAG.
        if (shouldShow(fragmentManager, TAG, arguments)) {
            ZmRequestHostToRecordDialog dlg = new ZmRequestHostToRecordDialog();
            dlg.setArguments(arguments);
            dlg.showNow(fragmentManager, TAG);
        }
    }

    private void observeRecordingReminder(@NonNull FragmentActivity activity) {
        SparseArray<Observer> observers = new SparseArray<>();
        // 98: recording reminder command
        observers.put(98, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean response) {
                // A null payload is reported under the command name and leaves the dialog open;
                // any non-null value, true or false, dismisses it only when recording is already
                // running.
                if (response == null) {
                    ErrorReporter.reportNull("CMD_CONF_REMINDER_RECORDING");
                } else if (RecordingManager.INSTANCE.isRecordingInProgress()) {
                    ZmRequestHostToRecordDialog.this.dismiss();
                }
            }
        });
        this.observerHelper.addConfCmdObservers(activity, activity, observers);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity or arguments an empty dialog is returned, keeping the non-null
        // return contract.
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialog.AlertDialogBuilder(activity).setTitle(R.string.zm_msg_request_host_record_title_608902).setCancelable(true).setNegativeButton(R.string.zm_btn_cancel, (DialogInterface.OnClickListener) null).setPositiveButton(R.string.zm_cmc_deeplink_btn_send_request_552125, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String msg = ZmRequestHostToRecordDialog.this.getString(R.string.zm_msg_request_host_record_sent_608902);
                FragmentActivity activity2 = ZmRequestHostToRecordDialog.this.getActivity();
                // Zero means a request may be sent; any other value is a reason code turned into a
                // user message. For example, ret 0 with sendRequestHostToRecord returning false
                // makes the tip show the failure text instead of the sent text.
                int ret = RecordingManager.INSTANCE.getRequestRecordUnavailableReason();
                if (ret == 0) {
                    ZmMeetingSDKMgr zmMeetingSDKMgr = ZmMeetingSDKMgr.INSTANCE;
                    ConfInstInfo instInfo = zmMeetingSDKMgr.getConfig().getConfContext().getCurrentConfInstInfo();
                    if (!zmMeetingSDKMgr.getConfig().getConfContext().getRecordMgr().sendRequestHostToRecord(instInfo)) {
                        msg = ZmRequestHostToRecordDialog.this.getString(R.string.zm_msg_request_host_record_failed_643568);
                    }
                } else if (activity2 != null) {
                    msg = RecordingManager.INSTANCE.getUnavailableReasonMessage(ret);
                }
                // The tip is posted only while the fragment has an activity; without one the click
                // shows nothing, even if the request was sent.
                if (activity2 != null) {
                    MeetingTipMessage.TipInfo param = new MeetingTipMessage.TipInfo(MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT, msg);
                    EventBusHolder.getInstance().getBus().post(new UICommand(new CmdData(ConfContext2.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP), param));
                }
            }
        }).create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so each resume adds one fresh observer set
        // instead of stacking another.
        this.observerHelper.removeObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        observeRecordingReminder(activity);
    }
}
