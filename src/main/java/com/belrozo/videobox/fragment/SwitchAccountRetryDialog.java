/*
 * Shows a cancelable alert that offers to retry an account switch. The listener passed to
 * showRetryDialog runs when Retry is pressed, and Cancel does nothing. The dialog is shown only
 * when the given context is a ZMActivity. If the host activity is missing or of another type, an
 * empty dialog is returned, and the wrong type is also reported.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SwitchAccountRetryDialog extends ZMDialogFragment {
    private static final String TAG = "SwitchAccountRetryDialog";

    /**
     * Set only by showRetryDialog and not saved in the arguments. After the framework recreates
     * the dialog it is null, and Retry then does nothing.
     */
    private RetryListener retryListener;

    public SwitchAccountRetryDialog() {
        setCancelable(true);
    }

    public static void showRetryDialog(@NonNull Context context, RetryListener retryListener) {
        FragmentManager fm = null;
        // Only a ZMActivity provides the fragment manager used here. Any other context returns
        // without showing anything.
        if (context instanceof ZMActivity) {
            fm = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }

        SwitchAccountRetryDialog dialog = new SwitchAccountRetryDialog();
        dialog.retryListener = retryListener;
        dialog.show(fm, SwitchAccountRetryDialog.class.getName());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        // A host of the wrong type is reported as a ClassCastException instead of crashing, and an
        // empty dialog is shown.
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(
                    "SwitchAccountRetryDialog-> onCreateDialog: " + getActivity()));
            return createEmptyDialog();
        }
        ZMActivity activity = (ZMActivity) getActivity();
        ZmAlertDialog.Builder builder = new ZmAlertDialog.Builder(activity)
                //title
                .setTitle(getResources().getString(R.string.zm_alert_switch_account_retry_title_594857))
                //positive
                .setPositiveButton(R.string.zm_btn_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is skipped if the dialog is no longer attached to an
                        // activity when the button is pressed.
                        if ((ZMActivity) getActivity() == null) {
                            return;
                        }
                        if (retryListener != null) {
                            retryListener.retry();
                        }
                    }
                })
                //negative
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        Dialog dialog = builder.create();
        // Touching outside the dialog cancels it, just like Cancel, without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public interface RetryListener {
        void retry();
    }

}
