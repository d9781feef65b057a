/*
 * Shows a single-OK alert saying the user cannot unmute, worded by whether unmuting is disallowed
 * for the local user of the default conference instance. Unlike its sibling dialogs, showDialog
 * does not check for a meeting and passes no arguments; everything is decided when the dialog is
 * created.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.UserMuteUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CannotUnmuteDialog extends ZMDialogFragment {
    private static final String TAG = "CannotUnmuteDialog";

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        // Only shouldShow gates the dialog here; there is no in-meeting check.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new CannotUnmuteDialog().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Evaluated on every creation, including after recreation, so the wording reflects the
        // state at that moment rather than when showDialog ran.
        boolean unmuteDisallowed = UserMuteUtils.isUnmuteDisallowed(ConfContext2.getInstance()
                .getDefaultConfInst().getMyself());
        int message;
        // If unmuting is not disallowed, the generic microphone-disabled tip is shown; otherwise
        // the explicit cannot-unmute message is shown.
        if (!unmuteDisallowed) {
            message = R.string.zm_lbl_microphone_disable_tip;
        } else {
            message = R.string.zm_msg_cannot_unmute_myself_150992;
        }
        return new ZmAlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses the fragment itself instead of relying only on the dialog's
                        // own button handling.
                        dismiss();
                    }
                }).create();
    }
}
