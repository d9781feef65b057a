/*
 * Asks the user to confirm making a participant co-host and, on Yes, sends the assign co-host
 * command for the user ID stored in the arguments. onCreateDialog resolves that ID through the
 * scene's settings to put the screen name in the message and sets the inherited userId field; when
 * the arguments, the user or the activity are missing it returns the base empty dialog. onResume
 * dismisses the dialog whenever userId is 0, which closes the empty dialog made for a user that
 * was not found.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

public class ZmNewMakeCoHostAlertDialog extends ZmNewUserDialogFragment {
    public ZmNewMakeCoHostAlertDialog() {
        setCancelable(true);
    }

    private void sendCoHostCmd() {
        // The ID is read again from the arguments when sending, not from the userId field, so it
        // is the value passed to show even after onCreateDialog cleared the field.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Bundle.getLong returns 0 when the key is absent.
        long userId = bundle.getLong("userId");
        ZmPListMultiInstHelper.getInstance().sendAssignCoHostCmd(userId);
    }

    public static void show(@NonNull ZMActivity activity, long userNodeId) {
        ZmNewMakeCoHostAlertDialog dlg = new ZmNewMakeCoHostAlertDialog();
        Bundle args = new Bundle();
        args.putLong("userId", userNodeId);
        dlg.setArguments(args);
        dlg.show(activity.getSupportFragmentManager(), ZmNewMakeCoHostAlertDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        this.userId = bundle.getLong("userId");

        CmmUser userItem = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userId);
        if (userItem == null) {
            // Setting userId to 0 marks the dialog for dismissal in onResume; example: a
            // userNodeId with no matching user yields an empty dialog that closes on resume.
            this.userId = 0L;
            return createEmptyDialog();
        }
        String message = getString(R.string.zm_alert_change_cohost_confirm, userItem.getScreenName());

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage((CharSequence) message)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
                    // The No handler does nothing, so declining sends no command.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Yes goes through the static confirmCoHost, which calls sendCoHostCmd on
                        // this instance.
                        ZmNewMakeCoHostAlertDialog.confirmCoHost(ZmNewMakeCoHostAlertDialog.this);
                    }
                })
                .create();
    }

    public static void confirmCoHost(ZmNewMakeCoHostAlertDialog addDialog) {
        addDialog.sendCoHostCmd();
    }

    /**
     * Returns the field set in onCreateDialog, which is 0 when no matching user was found.
     */
    public long getUserId() {
        return userId;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A zero here means onCreateDialog could not resolve the user, so the empty dialog is
        // closed as soon as it resumes.
        if (userId == 0) {
            dismiss();
        }
    }
}
