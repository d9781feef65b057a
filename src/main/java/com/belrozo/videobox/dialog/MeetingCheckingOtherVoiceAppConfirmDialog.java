/*
 * Asks for confirmation before a meeting starts while a phone call, hybrid call or hybrid video is
 * active. checkAndShow either calls the listener's positive callback at once or shows a
 * non-cancelable dialog. onCreateDialog picks the title, message and button texts for the default,
 * monitored-call or hybrid-video case. A positive click ends the current call state and then
 * notifies the listener; a negative click only forwards the callback. The listener is kept in a
 * field and read back through getListener when a button is clicked, so it must be set before the
 * user taps.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.proguard.CallUiUtils;
import us.zoom.proguard.HybridVideoUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

public class MeetingCheckingOtherVoiceAppConfirmDialog extends ZMDialogFragment {
    private ConfirmDialogListener2 listener;

    public MeetingCheckingOtherVoiceAppConfirmDialog() {
        // Back press and outside touch cannot close the dialog, so the user has to pick one of the
        // two buttons.
        setCancelable(false);
    }

    public static void checkAndShow(@NonNull Context context, @NonNull ConfirmDialogListener2 listener) {
        // The dialog is skipped when nothing competes for audio. For example, no active SIP call,
        // no hybrid call and no hybrid video means the caller proceeds at once. shouldSkipConfirm
        // also skips it even while a call is active.
        if ( ( !CmmSIPCallManager.getInstance().hasActiveCall() && !HybridVideoUtils.isInHybridCall() && !HybridVideoUtils.isHybridVideoActive() ) || CmmSIPCallManager.getInstance().shouldSkipConfirm()) {
            listener.onPositiveClick();
            return;
        }
        showDialog(context, listener);
    }

    public static void showDialog(@NonNull Context context, @NonNull ConfirmDialogListener2 listener) {
        // Only a ZMActivity supplies a fragment manager here. For any other context the method
        // returns without showing anything, and neither listener callback is called.
        FragmentManager fragmentManager = null;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity)context).getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }

        final MeetingCheckingOtherVoiceAppConfirmDialog dialog = new MeetingCheckingOtherVoiceAppConfirmDialog();
        dialog.setOnButtonClickListener(listener);
        // The tag is the class name. show() commits the transaction, so the dialog appears after
        // the current main-thread work rather than immediately.
        dialog.show(fragmentManager, MeetingCheckingOtherVoiceAppConfirmDialog.class.getName());
    }

    /**
     * Static accessor used by the anonymous button handlers. It returns whatever
     * setOnButtonClickListener stored, which may be null.
     */
    public static ConfirmDialogListener2 getListener(MeetingCheckingOtherVoiceAppConfirmDialog dialog) {
        return dialog.listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        Context context = requireActivity();
        int titleRes = AppResources.string.zm_sip_incall_start_meeting_dialog_title_108086;
        int messageRes = AppResources.string.zm_sip_incall_start_meeting_dialog_msg_108086;
        int positiveRes = AppResources.string.zm_btn_continue;
        int negativeRes =  AppResources.string.zm_btn_cancel;
        // Captured as a final local, so the positive handler uses the monitor state from when the
        // dialog was built, not from when it is clicked.
        final boolean inMonitor = SipCallMonitorManager.getInstance().isCurrentCallMonitored();
        // Use different phrases if in monitor.
        if (inMonitor) {
            titleRes = AppResources.string.zm_sip_title_start_meeting_in_monitor_148065;
            messageRes = AppResources.string.zm_sip_msg_end_call_in_monitor_148065;
            positiveRes = AppResources.string.zm_sip_end_and_continue_148065;
        }
        // Applied after the monitor branch, so hybrid video wins. A monitored call with hybrid
        // video active shows the hybrid title, message and both hybrid button labels. The negative
        // label changes only in this case.
        boolean isHybridVideo = HybridVideoUtils.isHybridVideoActive();
        if (isHybridVideo) {
            titleRes = AppResources.string.zm_cci_dialog_leave_hybrid_video_to_video_title_1046058;
            messageRes = AppResources.string.zm_cci_dialog_leave_hybrid_video_to_video_msg_1046058;
            positiveRes = AppResources.string.zm_cci_dialog_leave_hybrid_video_to_video_positive_1046058;
            negativeRes = AppResources.string.zm_cci_dialog_leave_hybrid_video_to_video_negative_1046058;
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context);
        builder.setCancelable(false)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton(negativeRes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfirmDialogListener2 listener = getListener(MeetingCheckingOtherVoiceAppConfirmDialog.this);
                                if (listener != null) {
                                    listener.onNegativeClick();
                                }
                            }
                        }
                )
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                    private void notifyPositiveClick() {
                        ConfirmDialogListener2 listener = getListener(MeetingCheckingOtherVoiceAppConfirmDialog.this);
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The call hang-up runs only when the call was monitored at build time.
                        // The argument is passed through unchanged.
                        if (inMonitor) {
                            CmmSIPCallManager.getInstance().hangupAllCalls(45);
                        }
                        if (HybridVideoUtils.isInHybridCall()) {
                            HybridVideoUtils.setInHybridCall(false);
                        }
                        // This and the hybrid-call flag reset run in both branches below, before
                        // the listener is told to continue.
                        CallStateManager.getInstance().setCallInProgress(false);
                        // With hybrid video, the code leaves hybrid video and then notifies the
                        // listener 300 ms later on the main looper. The listener is looked up
                        // again when the delay fires.
                        if (isHybridVideo) {
                            CallUiUtils.leaveHybridVideo();
                            new Handler(Looper.getMainLooper()).postDelayed(() -> notifyPositiveClick(), 300);
                        } else {
                            ConfirmDialogListener2 listener = getListener(MeetingCheckingOtherVoiceAppConfirmDialog.this);
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                        }
                    }
                });
        if (isHybridVideo) {
            // The positive button is shown in the destructive text color only in the hybrid-video
            // case.
            builder.setPositiveButtonTextColor(context.getColor(AppResources.color.zm_v2_txt_desctructive));
        }
        return builder.create();
    }

    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 listener) {
        this.listener = listener;
    }

}
