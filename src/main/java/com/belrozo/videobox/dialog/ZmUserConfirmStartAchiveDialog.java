/*
 * Asks the user whether to join with archiving and passes the answer to the default conference
 * instance. showDialog stores the title and description as arguments, and onCreateDialog turns
 * them into an alert with two buttons.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmUserConfirmStartAchiveDialog extends ZMDialogFragment {
    private static final String TAG = "ZmUserConfirmStartAchiveDialog";

    private static final String KEY_TITLE = "ARGS_TITLE";

    private static final String KEY_DESCRIBE = "ARGS_DESCRIBE";

    @NonNull
    private String title = "";

    @NonNull
    private String describe = "";

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String title,
                                  @NonNull String describe) {
        if (shouldShow(fragmentManager, TAG, null)) {
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, title);
            args.putString(KEY_DESCRIBE, describe);
            // Arguments go on the fragment itself so onCreateDialog can read them when it builds
            // the dialog.
            ZmUserConfirmStartAchiveDialog fragment = new ZmUserConfirmStartAchiveDialog();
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
        // Only the fragment is made non-cancelable here; unlike the recover dialog, the builder
        // sets no cancel or outside-touch options.
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An empty default replaces both a missing key and a null value, so the builder always
            // gets non-null strings.
            title = bundle.getString(KEY_TITLE, "");
            describe = bundle.getString(KEY_DESCRIBE, "");
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle((CharSequence) title)
                .setMessage(describe);

        // Join reports true to userConfirmStartArchive and join-without-archiving reports false;
        // neither handler does anything else.
        builder.setPositiveButton(AppResources.string.zm_lbl_join_a_meeting_21854, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       ConfContext2.getInstance().getDefaultConfInst().userConfirmStartArchive(true);
                   }
        }).setNegativeButton(AppResources.string.zm_btn_join_without_archiving_686208, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfContext2.getInstance().getDefaultConfInst().userConfirmStartArchive(false);
            }
        });

        return builder.create();
    }
}
