/*
 * Base for a dialog confirming that a participant report was sent, shown as an alert with a title,
 * a description and an OK button that dismisses it. onCreateDialog asks the report manager's
 * dialog controller for a dialog type, but every branch builds the same result dialog.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportDialogController;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * base class for showing the successfully report dialog
 */
public abstract class BaseReportParticipantsSuccessDialog extends ZMDialogFragment {

    public void closeDialog() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZmInMeetingReportDialogController.DialogType dialogType = ZmInMeetingReportMgr.getInstance()
                .getDialogCtrl()
                .parseDialogType();
        // Both the removeNone case and the default return createResultDialog, so the parsed type
        // does not change what is shown.
        switch (dialogType) {
            case removeNone:
                return createResultDialog();
            default:
                return createResultDialog();
        }
    }

    /**
     * create the successfully reported issue dialog
     * @return the dialog which can be shown
     */
    @NonNull
    private Dialog createResultDialog() {
        FragmentActivity activity = getActivity();
        // Without a host activity there is no context for the builder, so an empty dialog is
        // returned to satisfy the non-null contract.
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(AppResources.string.zm_lbl_report_participant_issue_result_dialog_title_200528)
                .setMessage(AppResources.string.zm_lbl_report_participant_issue_result_dialog_description_200528)
                .setPositiveButton(AppResources.string.zm_btn_ok, (d, w) -> {
                    dismiss();
                })
                .create();
    }
}
