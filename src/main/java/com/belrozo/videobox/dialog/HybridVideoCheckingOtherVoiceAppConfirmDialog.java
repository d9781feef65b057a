/*
 * Asks the user to confirm starting hybrid video while a phone call, hybrid video or meeting is
 * already active. showIfNeeded picks the check type from the current call and meeting state;
 * showWithType then creates the fragment with that type and listener and shows it under the class
 * name. The positive button ends calls and the meeting, clears the hybrid-video flag and then
 * notifies the listener. The neutral button only reports a cancel to the listener.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.proguard.HybridVideoUtils;
import us.zoom.proguard.MeetingActionParams;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

public class HybridVideoCheckingOtherVoiceAppConfirmDialog
        extends ZMDialogFragment
{

    /**
     * Selects the message text in onCreateDialog; only MeetingToHybridVideo changes it, and the
     * other values keep the from-call message.
     */
    public enum HybridVideoCheckType {
        Default,
        MeetingToHybridVideo,
        PhoneCallToHybridVideo,
        ClinicalToHybridVideo,
    }

    private HybridVideoCheckType checkType = HybridVideoCheckType.Default;

    /**
     * Set through setOnButtonClickListener before showing; each handler checks it for null, so a
     * missing listener just means no callback.
     */
    private ConfirmDialogListener2 listener;

    /**
     * Not cancelable, so the user must press one of the two buttons; this constructor leaves
     * checkType at Default.
     */
    public HybridVideoCheckingOtherVoiceAppConfirmDialog() {
        setCancelable(false);
    }

    public HybridVideoCheckingOtherVoiceAppConfirmDialog(HybridVideoCheckType checkType) {
        setCancelable(false);
        this.checkType = checkType;
    }

    public static void showWithType(@NonNull Context context, @NonNull ConfirmDialogListener2 listener, HybridVideoCheckType type) {
        FragmentManager manager = null;
        // Only a ZMActivity supplies a fragment manager. For any other context, the method returns
        // without showing anything and without calling the listener.
        if (context instanceof ZMActivity) {
            manager = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (manager == null) {
            return;
        }

        HybridVideoCheckingOtherVoiceAppConfirmDialog dlg = new HybridVideoCheckingOtherVoiceAppConfirmDialog(type);
        dlg.setOnButtonClickListener(listener);
        dlg.show(manager, HybridVideoCheckingOtherVoiceAppConfirmDialog.class.getName());
    }

    public static void showMeetingToHybridVideo(@NonNull Context context, @NonNull ConfirmDialogListener2 listener) {
        showWithType(context, listener, HybridVideoCheckType.MeetingToHybridVideo);
    }


    /**
     * Public entry points that let outside code run the same private handlers the buttons use.
     */
    public static void forwardPositiveClick(HybridVideoCheckingOtherVoiceAppConfirmDialog dlg, ZMPrismDialog dialog, int i) {
        dlg.handlePositiveClick(dialog, i);
    }

    public static void forwardNegativeClick(HybridVideoCheckingOtherVoiceAppConfirmDialog dlg, ZMPrismDialog dialog, int i) {
        dlg.handleNegativeClick(dialog, i);
    }


    private void handlePositiveClick(ZMPrismDialog dialog, int i) {
        // Steps run in this order: hang up calls, ask the main service to leave the current
        // meeting, turn off hybrid video if it is active, and only then tell the listener to
        // proceed.
        CmmSIPCallManager.getInstance().hangupAllCalls(26);

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        // If no IMainService is registered, the leave broadcast is skipped but the remaining steps
        // still run.
        if (mainService != null) {
            mainService.broadcastActionToMeeting(
                    IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(),
                    MeetingActionParams.of(false)
            );
        }
        if (HybridVideoUtils.isHybridVideoActive()) {
            HybridVideoUtils.setHybridVideoActive(false);
        }
        if (listener != null) {
            listener.onPositiveClick();
        }
    }

    /**
     * An active phone call or active hybrid video takes priority over a running meeting when
     * choosing the dialog type.
     */
    public static void showIfNeeded(@NonNull Context context, @NonNull ConfirmDialogListener2 listener) {
        if (CmmSIPCallManager.getInstance().hasActiveCall() || HybridVideoUtils.isHybridVideoActive()) {
            showWithType(context, listener, HybridVideoCheckType.PhoneCallToHybridVideo);
        } else if (CmmSIPCallManager.getInstance().isMeetingRunning()) {
            showWithType(context, listener, HybridVideoCheckType.MeetingToHybridVideo);
        } else {
            // listener is called directly here with no null check, so the @NonNull contract on the
            // parameter must hold.
            listener.onPositiveClick();
        }
    }

    // 判断是否需要弹出窗口，如果不需要，则会直接走到成功的回调





    private void handleNegativeClick(ZMPrismDialog dialog, int i) {
        // Cancel only reports back to the listener; no call, meeting or hybrid-video state is
        // touched.
        if (listener != null) {
            listener.onNegativeClick();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached; there is no empty-dialog
        // fallback in this class.
        Context context = requireActivity();

        // The title, positive text and cancel text are fixed; only the message depends on
        // checkType.
        int titleResourceId = R.string.zm_cci_dialog_new_hybrid_video_title_1046058;
        int messageResourceId = R.string.zm_cci_dialog_new_hybrid_video_from_call_msg_1046058;
        int positiveResId = R.string.zm_cci_dialog_new_hybrid_video_positive_1046058;
        int negtiveResId = R.string.zm_btn_cancel;
        switch (checkType) {
            case MeetingToHybridVideo:
                messageResourceId = R.string.zm_cci_dialog_new_hybrid_video_from_meeting_msg_1046058;
                break;
            case PhoneCallToHybridVideo:
                break;
            case ClinicalToHybridVideo:
            case Default:
                break;
        }

        // Cancel sits in the neutral slot, and the positive button, which ends calls and meetings,
        // is tinted with the destructive text color.
        return new ZMPrismAlertDialogBuilder(context)
                .setCancelable(false)
                .setTitle(titleResourceId)
                .setMessage(messageResourceId)
                .setNeutralButton(negtiveResId, (dialog, i) -> {
                    handleNegativeClick((ZMPrismDialog) dialog, i);
                })
                .setPositiveButton(positiveResId, ColorStateList.valueOf(context.getColor(R.color.zm_v2_txt_desctructive)), (dialog, i) -> {
                    handlePositiveClick((ZMPrismDialog) dialog, i);
                })
                .create();
    }

    /**
     * Overrides the base setter so the listener is kept in this fragment's own field, which the
     * click handlers read.
     */
    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 listener) {
        this.listener = listener;
    }

}
