/*
 * Offers to retry a logout. Retry starts LogoutHandler again with the current activity; Cancel
 * adds no action of its own. Unlike the other logout dialogs, this one can be dismissed with back
 * or an outside touch. It is shown only from a ZMActivity host.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.LogoutHandler;

import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class LogoutRetryDialog extends ZMDialogFragment {


    private static final String TAG = "LogoutRetryDialog";
    public LogoutRetryDialog() {
        this.setCancelable(true);
    }

    /**
     * If the context is not a ZMActivity there is no fragment manager, and the call returns
     * without showing anything.
     */
    public static void showDialog(@NonNull Context context) {
        FragmentManager fm = null;
        if (context instanceof ZMActivity) {
            fm = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }
        LogoutRetryDialog dialog = new LogoutRetryDialog();
        dialog.show(fm, LogoutRetryDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        // A non-ZMActivity host is reported as a class-cast error and gets a placeholder dialog,
        // because the retry path casts the activity to ZMActivity.
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("LogoutRetryDialog-> onCreateDialog: " + getActivity()));
            return createEmptyDialog();
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(zmActivity)
                .setMessage(getResources().getString(R.string.zm_alert_logout_retry_title_164066))
                .setPositiveButton(R.string.zm_btn_retry, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is read again at click time instead of reusing the one
                        // captured at build time. If the fragment has been detached by then, the
                        // click does nothing.
                        ZMActivity zmActivity = (ZMActivity) getActivity();
                        if (zmActivity == null) {
                            return;
                        }
                        LogoutHandler logoutHandler = LogoutHandler.getInstance();
                        logoutHandler.startLogout(zmActivity, null, 0);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

                    // Intentionally empty: the negative button triggers no logout and changes no
                    // state.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        // Together with setCancelable(true) in the constructor, this lets both back and an outside
        // touch close the dialog without retrying.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
