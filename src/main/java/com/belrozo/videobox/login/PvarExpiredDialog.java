/*
 * Tells the user the password has expired and offers to open a reset URL. showDialog does not show
 * the dialog directly. It queues an EventTask on the activity's event task manager, and the task
 * builds the fragment with the URL in its arguments and shows it on the delivered target.
 * onCreateDialog reads the URL back, and the reset button opens it when it is not empty.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PvarExpiredDialog extends ZMDialogFragment {

    private static final String ARG_URL = "args_url";
    private static final String TAG = "PvarExpiredDialog";

    public static void showDialog(@NonNull ZMActivity activity, String url) {

        // The show is deferred through the task queue, so it happens when the manager runs the
        // task rather than during this call.
        activity.getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                // The URL is captured when showDialog is called but is put into the arguments only
                // when the task runs.
                PvarExpiredDialog dialog = new PvarExpiredDialog();
                Bundle bundle = new Bundle();
                bundle.putString(ARG_URL, url);
                dialog.setArguments(bundle);
                // The target handed to run is checked instead of the captured activity. The dialog
                // is skipped when that target is not a ZMActivity or is already finishing.
                if (target instanceof ZMActivity && !((ZMActivity) target).isFinishing()) {
                    dialog.show(((ZMActivity) target).getSupportFragmentManager(), TAG);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        FragmentActivity activity = getActivity();
        if (args == null || activity == null) {
            return createEmptyDialog();
        }

        // May be null if no URL was passed; the reset button checks for that at click time.
        String url = args.getString(ARG_URL);

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(R.string.zm_password_expired_title_220387)
                .setMessage(R.string.zm_password_expired_txt_220387)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.zm_title_resetpwd,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A null or empty URL, or a detached fragment, makes the reset
                                // button do nothing.
                                if (getActivity() != null && !StringUtils.isEmpty(url)) {
                                    DisplayUtils.openUrl(getActivity(), url);
                                }
                            }
                        })
                .create();
        return dialog;
    }
}
