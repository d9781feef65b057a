/*
 * Asks the user whether to recover the meeting and passes the answer to the default conference
 * instance. showDialog stores the title and description in the fragment arguments, and
 * onCreateDialog reads them back to build a non-cancelable alert with confirm and cancel buttons.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmUserConfirmRecoverMeetingDialog extends ZMDialogFragment {
    private static final String TAG = "ZmUserConfirmRecoverMeetingDialog";

    /**
     * Argument keys shared by showDialog, which writes them, and onCreateDialog, which reads them.
     */
    private static final String KEY_TITLE = "ARGS_TITLE";

    private static final String KEY_DESCRIBE = "ARGS_DESCRIBE";

    @NonNull
    private String title = "";

    @NonNull
    private String describe = "";

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String title,
                                  @NonNull String describe) {
        // Nothing is shown unless shouldShow allows this TAG; showNow then commits the fragment
        // immediately.
        if (shouldShow(fragmentManager, TAG, null)) {
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, title);
            args.putString(KEY_DESCRIBE, describe);
            ZmUserConfirmRecoverMeetingDialog fragment = new ZmUserConfirmRecoverMeetingDialog();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Cancelable is turned off on the fragment, and the builder below also disables cancel and
        // outside touches, so only the two buttons answer.
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The empty default covers both a missing key and a null value; with no arguments at
            // all, the fields keep their empty initial values.
            title = bundle.getString(KEY_TITLE, "");
            describe = bundle.getString(KEY_DESCRIBE, "");
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle((CharSequence) title)
                .setMessage(describe)
                .setCancelable(false)
                .setCancelOnTouchOutside(false);

        // The confirm button passes true to userConfirmRecoverMeeting and Cancel passes false.
        builder.setPositiveButton(AppResources.string.zm_meeting_user_confirm_to_recover_915784, new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
                ConfContext2.getInstance().getDefaultConfInst().userConfirmRecoverMeeting(true);
           }
        }).setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfContext2.getInstance().getDefaultConfInst().userConfirmRecoverMeeting(false);
            }
        });

        Dialog retDialog = builder.create();
        // Consumes only the release of the back key; the press itself is left unconsumed.
        retDialog.setOnKeyListener((dialog, keyCode, event) -> isBackKeyUp(dialog, keyCode, event));
        return retDialog;
    }

    private static boolean isBackKeyUp(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
    }

    /**
     * Public static wrapper around isBackKeyUp with the same result.
     */
    public static boolean handleBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return isBackKeyUp(dialogInterface, keyCode, keyEvent);
    }
}
