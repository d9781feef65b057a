/*
 * Builds one of four dialogs depending on whether the local user is in GR and whether they may
 * leave or join it. In GR with leave allowed, the positive button calls leaveGR; out of GR with
 * join allowed, it calls joinGR. The two barred variants offer OK plus a button that notifies the
 * host using a per-dialog request ID. expectedState records which variant was built, so
 * dismissIfStateMatched can close the dialog once the relevant permission changes. Subclasses only
 * provide the log tag.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseGRMoveConfirmDialog extends ZMDialogFragment {

    /**
     * Set to false when the action was allowed and true when it was barred, which is the opposite
     * of the permission at creation. isStateMatched is true once the permission equals this value.
     * For example, a dialog built barred (true) matches after canLeaveGR becomes true.
     */
    private boolean expectedState = false;

    @NonNull
    public abstract String getLogTag();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        if (context == null) {
            return createEmptyDialog();
        }
        boolean isInGR = GRMgr.getInstance().isInGR();
        boolean canJoinGR = false;
        boolean canLeaveGR = false;
        // Without a local user both flags stay false, so a barred variant is shown.
        if (ConfContext2.getInstance().getUserList().getMyself() != null) {
            canJoinGR = BOConfigHelper.canJoinGR();
            canLeaveGR = GRMgr.getInstance().canILeaveViaEntrance();
        }
        // Created once per dialog and shared by both message-host buttons.
        final long requestId = ConfMeetingUtil.createRequestId(1);
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(
                context);
        builder.setCanceledOnTouchOutside(true);
        if (isInGR) {
            if (canLeaveGR) {
                expectedState = false;
                // Only the title differs for a simulive webinar; the button label is the same in
                // both cases.
                if (BOConfigHelper.isSimuLiveWebinar()) {
                    builder.setTitle(context.getString(R.string.zm_new_now_start_go_live_simulive_enter_webinar_tip));
                } else {
                    builder.setTitle(context.getString(R.string.zm_gr_leave_gr_txt_1012582));
                }
                builder.setPositiveButton(R.string.zm_btn_enter_webinar_753931, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GRMgr.getInstance().leaveGR();
                    }
                });
                builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
            } else {
                expectedState = true;
                builder.setTitle(context.getString(R.string.zm_gr_leave_gr_barred_txt_267913));
                builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
                builder.setNegativeButton(R.string.zm_gr_message_host_267913, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ConfMeetingUtil.notifyMoveAction(getActivity(), 0, requestId);
                        dismiss();
                    }
                });
            }
        } else {
            if (canJoinGR) {
                expectedState = false;
                builder.setTitleRes(R.string.zm_gr_enter_gr_txt_267913);
                builder.setPositiveButton(R.string.zm_gr_menu_enter_backstage_267913, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GRMgr.getInstance().joinGR();
                    }
                });
                builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
            } else {
                expectedState = true;
                builder.setTitle(context.getString(R.string.zm_gr_enter_gr_barred_txt_267913));
                builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
                builder.setNegativeButton(R.string.zm_gr_message_host_267913, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ConfMeetingUtil.notifyMoveAction(getActivity(), 0, requestId);
                        dismiss();
                    }
                });
            }
        }
        return builder.create();
    }

    public void dismissIfStateMatched() {
        if (isStateMatched()) {
            dismiss();
        }
    }

    /**
     * Recomputes the same inputs as onCreateDialog. The branch follows the current isInGR, so if
     * that has changed since creation, expectedState is compared against the other flag.
     */
    private boolean isStateMatched() {
        boolean isInGR = GRMgr.getInstance().isInGR();
        boolean canJoinGR = false;
        boolean canLeaveGR = false;
        if (ConfContext2.getInstance().getUserList().getMyself() != null) {
            canJoinGR = BOConfigHelper.canJoinGR();
            canLeaveGR = GRMgr.getInstance().canILeaveViaEntrance();
        }
        if (isInGR) {
            if (expectedState == canLeaveGR) {
                return true;
            }
        } else {
            if (expectedState == canJoinGR) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Logged under the subclass's tag.
        Logger2.d(getLogTag(), "onDestroyView");
    }

}
