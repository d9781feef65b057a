/*
 * Asks the user to confirm passing the host role to another participant and, on Yes, sends the
 * pass-host command for the user ID in the arguments. onCreateDialog looks the user up through the
 * scene's settings to build a message with the screen name and records the ID in the inherited
 * userId field. When the arguments, user or activity are missing it returns an empty dialog
 * instead, and onResume dismisses the dialog when userId is 0.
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

public class ZmNewMakeHostAlertDialog extends ZmNewUserDialogFragment {
    public ZmNewMakeHostAlertDialog() {
        setCancelable(true);
    }

    private void sendHostCmd() {
        // The command uses the ID from the arguments, not the userId field, so clearing the field
        // in onCreateDialog does not change what would be sent.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Bundle.getLong returns 0 when the "userId" key is absent.
        long userId = bundle.getLong("userId");
        ZmPListMultiInstHelper.getInstance().sendUserPassHostCmd(userId);
    }

    public static void show(@NonNull ZMActivity activity, long userNodeId) {
        ZmNewMakeHostAlertDialog dlg = new ZmNewMakeHostAlertDialog();
        Bundle args = new Bundle();
        args.putLong("userId", userNodeId);
        dlg.setArguments(args);
        dlg.show(activity.getSupportFragmentManager(), ZmNewMakeHostAlertDialog.class.getName());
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
            // Zero is the marker onResume checks; example: a node ID that matches no user gives an
            // empty dialog that is dismissed on resume.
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
                    // Choosing No sends nothing.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The static confirmHost only forwards to sendHostCmd on this instance.
                        ZmNewMakeHostAlertDialog.confirmHost(ZmNewMakeHostAlertDialog.this);
                    }
                })
                .create();
    }

    public static void confirmHost(ZmNewMakeHostAlertDialog addDialog) {
        addDialog.sendHostCmd();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Zero means the user lookup in onCreateDialog failed, so the dialog closes instead of
        // staying empty on screen.
        if (userId == 0) {
            dismiss();
        }
    }
}
