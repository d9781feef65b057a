package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.LoginActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Offers a participant of a meeting without its host to sign in: signed in with the host's account, the user
 * takes the host role. "Login as host" opens the sign-in screen over the meeting.
 */
public class LoginAsHostAlertDialog extends ZMDialogFragment {

    public static void show(@NonNull ZMActivity activity) {
        new LoginAsHostAlertDialog().show(activity.getSupportFragmentManager(), LoginAsHostAlertDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setCancelable(true)
                .setTitle(R.string.zm_btn_login_as_host)
                .setPositiveButton(R.string.zm_btn_login_as_host, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            LoginActivity.show(activity, false, false);
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
