/*
 * Non-cancelable dialog asking the user to accept the BOAct disclaimer or leave. The positive
 * button calls agreeViewBOActDisclaimer on the default conference context. The negative button
 * depends on where the user was when the dialog was built: inside a breakout room it leaves the
 * room and records disAgreeViewBOActDisclaimer(false); otherwise it leaves the conference and
 * records true.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmBOActDisclaimerDialog extends ZMDialogFragment {
    @NonNull
    private static String DIALOG_TAG = "com.belrozo.videobox.dialog.ZmBOActDisclaimerDialog";

    public ZmBOActDisclaimerDialog() {
        setCancelable(false);
    }

    /**
     * Skipped without error when there is no default conference context.
     */
    private void setDisAgreeView(boolean disagree) {
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext != null) {
            confContext.disAgreeViewBOActDisclaimer(disagree);
        }
    }

    @Nullable
    public static ZmBOActDisclaimerDialog showBOActDisclaimer(FragmentManager fragmentManager) {
        // Returns null without showing when shouldShow rejects the tag, so callers must check the
        // result.
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, (Bundle) null)) {
            return null;
        }
        ZmBOActDisclaimerDialog zmBOActDisclaimerDialog = new ZmBOActDisclaimerDialog();
        zmBOActDisclaimerDialog.showNow(fragmentManager, DIALOG_TAG);
        return zmBOActDisclaimerDialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        final boolean inBreakoutRoom;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        int leaveButtonRes = R.string.zm_bo_btn_leave_meeting;
        // Breakout state is read once while building and captured in a final local; the negative
        // button acts on that value even if the state changes while the dialog is open.
        if (MeetingRoleHelper.isInBreakoutRoom()) {
            leaveButtonRes = R.string.zm_bo_host_view_user_activity_dlg_leave_room_btn_331351;
            inBreakoutRoom = true;
        } else {
            inBreakoutRoom = false;
        }
        return new AlertDialogBuilder(activity).setMessageId(R.string.zm_bo_host_view_user_activity_dlg_msg_331351).setTitleId(R.string.zm_bo_host_view_user_activity_dlg_title_331351).setCancelable(false).setPositiveButton(R.string.zm_btn_got_it, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
                if (confContext != null) {
                    confContext.agreeViewBOActDisclaimer();
                }
            }
        }).setNegativeButton(leaveButtonRes, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (inBreakoutRoom) {
                    // Leaving only the room records false and returns, so the conference-leave
                    // path below is not reached.
                    MeetingRoleHelper.leaveBreakoutRoom();
                    ZmBOActDisclaimerDialog.this.setDisAgreeView(false);
                    return;
                }
                // Outside a room, the disagree flag is set only when the host is a
                // ConfActivityHost; otherwise the click does nothing.
                FragmentActivity activity = ZmBOActDisclaimerDialog.this.getActivity();
                if (activity instanceof ConfActivityHost) {
                    ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
                    ZmBOActDisclaimerDialog.this.setDisAgreeView(true);
                }
            }
        }).create();
    }
}
