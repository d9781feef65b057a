/*
 * Asks the user, during a meeting, whether to share their pronouns, and shows the current pronouns
 * in the message. Share sends user command 91 and Don't share sends 92 for the local user id to
 * conference instance 1. Cancelling is disabled at both the fragment and builder level, so back
 * press and outside taps do not close the dialog; only the two buttons do.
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
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfirmSharePronounsDialog extends ZMDialogFragment {
    private static final String TAG = "ConfirmSharePronounsDialog";

    public ConfirmSharePronounsDialog() {
        // Set on the fragment in the constructor, so the flag also applies when the framework
        // recreates the fragment through this no-argument constructor.
        setCancelable(false);
    }

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (ConfMeetingUtil.isInMeeting()) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                new ConfirmSharePronounsDialog().showNow(fragmentManager, TAG);
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // getMyPronouns is read once at creation and formatted into the message, so later changes
        // are not reflected while the dialog stays open.
        ZmAlertDialog bottomSheetDialog = new ZmAlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessageText(getString(R.string.zm_alert_share_pronouns_confirm_start_msg_273492, ConfMeetingUtil.getMyPronouns()))
                .setPositiveButton(R.string.zm_btn_share_285974, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfContext2 conf = ConfContext2.getInstance();
                        // The command code and instance number are passed exactly as the other
                        // button does, differing only in 91 versus 92.
                        conf.getConfInst(1).handleUserCmd(91, ConfMeetingUtil.getMyUserId());
                    }
                })
                .setNegativeButton(R.string.zm_btn_dont_share_273492, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfContext2 conf = ConfContext2.getInstance();
                        conf.getConfInst(1).handleUserCmd(92, ConfMeetingUtil.getMyUserId());
                    }
                })
                .create();
        return bottomSheetDialog;
    }
}
