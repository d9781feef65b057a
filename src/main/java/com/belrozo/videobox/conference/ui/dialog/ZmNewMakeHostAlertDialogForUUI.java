/*
 * Asks the user to confirm passing the host role and, on Yes, sends the pass-host command for the
 * user ID stored under "userId". The flow matches the other host alert: onCreateDialog looks the
 * user up through the scene's settings for the confirmation message and records the ID in the
 * inherited userId field, or returns an empty dialog when the arguments, user or activity are
 * missing. onResume dismisses the dialog when userId is 0.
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

public class ZmNewMakeHostAlertDialogForUUI extends ZmNewUserDialogFragment {

    public ZmNewMakeHostAlertDialogForUUI() {
        setCancelable(true);
    }

    private void sendHostCmd() {
        // Sending reads the ID from the arguments rather than the userId field.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Bundle.getLong yields 0 when the key is missing.
        long userId = bundle.getLong("userId");
        ZmPListMultiInstHelper.getInstance().sendUserPassHostCmd(userId);
    }

    public static void show(@NonNull ZMActivity activity, int role, long userNodeId) {
        ZmNewMakeHostAlertDialogForUUI dlg = new ZmNewMakeHostAlertDialogForUUI();
        Bundle args = new Bundle();
        args.putLong("userId", userNodeId);
        // Only the user node ID goes into the arguments.
        dlg.setArguments(args);
        dlg.show(activity.getSupportFragmentManager(), ZmNewMakeHostAlertDialogForUUI.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        userId = bundle.getLong("userId");

        CmmUser userItem = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userId);
        if (userItem == null) {
            // Resetting to 0 lets onResume dismiss the empty dialog; example: a node ID with no
            // matching user never shows a message.
            this.userId = 0L;
            return createEmptyDialog();
        }
        String message = getString(R.string.zm_alert_change_host_confirm, userItem.getScreenName());

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage((CharSequence) message)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
                    // No does nothing, so declining sends no command.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirmation is routed through the static confirmHost, which calls
                        // sendHostCmd on this instance.
                        ZmNewMakeHostAlertDialogForUUI.confirmHost(ZmNewMakeHostAlertDialogForUUI.this);
                    }
                })
                .create();
    }

    public static void confirmHost(ZmNewMakeHostAlertDialogForUUI addDialog) {
        addDialog.sendHostCmd();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A zero userId means no user was resolved in onCreateDialog.
        if (userId == 0) {
            dismiss();
        }
    }
}
