/*
 * An error dialog for a failed sign-in or sign-up. The two public show overloads feed one private
 * show. That method stores the message and title in the arguments and keeps the optional dismiss
 * callback in a field. onCreateDialog reads the arguments back and builds a ZmAlertDialog with one
 * OK button. onDismiss forwards each dismissal to the callback.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.DismissCallback;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells that a sign-in or sign-up failed, with the server's message; OK closes it. */
public class AuthFailedDialog extends ZMDialogFragment {
    private static final String TAG = "AuthFailedDialog";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE = "title";

    @Nullable
    private DismissCallback mDismissCallback;

    public AuthFailedDialog() {
        // Cancelable, so the back key also closes it, and onDismiss still runs the callback then.
        setCancelable(true);
    }

    /**
     * A literal null as the third argument matches both public overloads and does not compile.
     * Cast it to String or DismissCallback.
     */
    public static void show(@Nullable ZMActivity activity, @Nullable String message, @Nullable DismissCallback callback) {
        show(activity, message, null, callback);
    }

    public static void show(@Nullable ZMActivity activity, @Nullable String message, @Nullable String title) {
        show(activity, message, title, null);
    }

    private static void show(@Nullable ZMActivity activity, @Nullable String message, @Nullable String title,
            @Nullable DismissCallback callback) {
        // A null activity, or shouldShow declining TAG, shows nothing and drops the callback.
        if (activity == null || !shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        AuthFailedDialog dialog = new AuthFailedDialog();
        dialog.setArguments(args);
        // The callback is set only on this instance's field. The arguments carry just the message
        // and the title, so an instance recreated from them starts with a null callback.
        dialog.mDismissCallback = callback;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null || getActivity() == null) {
            // Without arguments or an attached activity, an empty dialog is returned, so the
            // method never returns null.
            return createEmptyDialog();
        }
        String title = args.getString(ARG_TITLE);
        ZmAlertDialog.Builder builder = new ZmAlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(R.string.zm_btn_ok, null);
        // A null title falls back to zm_alert_login_failed. An empty title is not null and is used
        // as given.
        if (title != null) {
            builder.setTitle(title);
        } else {
            builder.setTitle(R.string.zm_alert_login_failed);
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whichever way the dialog closed.
        if (mDismissCallback != null) {
            mDismissCallback.onDismiss();
        }
    }
}
