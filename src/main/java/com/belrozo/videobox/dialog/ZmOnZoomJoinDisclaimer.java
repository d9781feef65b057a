/*
 * Shows a non-cancelable join disclaimer whose title and text come from the default conference
 * context's disclaimer info. The agree button reports consent through the meeting SDK manager's
 * native bridge, passing the main conference instance info. The leave button reports a leave
 * reason and leaves through the conference helper. Any missing prerequisite gives an empty dialog
 * instead.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmOnZoomJoinDisclaimer extends ZMDialogFragment {

    @NonNull
    private static String TAG = ZmOnZoomJoinDisclaimer.class.getCanonicalName();

    public ZmOnZoomJoinDisclaimer() {
        setCancelable(false);
    }

    /**
     * The show is skipped when shouldShow rejects the canonical-class-name tag. Otherwise the
     * dialog is added synchronously under that tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {

        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        final ZmOnZoomJoinDisclaimer consentView = new ZmOnZoomJoinDisclaimer();
        // The bundle stays empty; onCreateDialog takes everything from the conference context
        // instead.
        Bundle arg = new Bundle();
        consentView.setArguments(arg);
        consentView.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        IDefaultConfContext defaultConfContext = ConfContext2.getInstance().getDefaultConfContext();

        final Activity activity = getActivity();
        // A missing activity or context gives an empty dialog, because onCreateDialog may not
        // return null.
        if (activity == null || defaultConfContext == null) {
            return createEmptyDialog();
        }

        // The disclaimer arrives as a RecordingReminderInfo message. Without it there is nothing
        // to show.
        ConfAppProtos.RecordingReminderInfo info = defaultConfContext.getOnZoomJoinDisclaimerInfo();
        if (info == null) {
            return createEmptyDialog();
        }

        // safeString wraps both fields before they reach the builder.
        String title = StringUtils.safeString(info.getTitle());
        String msg = StringUtils.safeString((info.getDescription()));

        Dialog confirmDialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(msg)
                .setTitle(title)
                .setCancelable(false)
                .setNegativeButton(R.string.zm_btn_leave_meeting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reason "1" is reported, and the conference is left, only when the
                        // activity captured at creation is a ConfActivityHost.
                        if (activity instanceof ConfActivityHost) {
                            ConfContext2.getInstance().getDefaultConfInst().notifyConfLeaveReason(
                                    String.valueOf(1), true);
                            ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
                        }
                    }
                })
                .setPositiveButton(R.string.zm_btn_agree_and_join_307959, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreement goes through ZmMeetingSDKMgr's native bridge and configuration
                        // rather than ConfContext2, which the leave path uses.
                        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeOnZoomJoinDisclaimer(
                                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo());
                    }
                }).create();

        return  confirmDialog;
    }
}
