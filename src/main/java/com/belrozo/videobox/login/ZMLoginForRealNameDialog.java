/*
 * Shows a dialog that cannot be cancelled, for an account that LoginApp reports as needing
 * real-name verification. OK opens the phone binding screen and Cancel signs the user out.
 * showIfNeeded is the entry point: it checks the current LoginApp and then asks shouldShow, using
 * this class's tag, before adding a dialog.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.proguard.LoginApp;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmRealNameLayoutBinding;

/**
 * Real-name sign-in: accounts of this kind must verify a phone number before they may use the app.
 * The dialog leads to the phone binding screen; declining signs out.
 */
public class ZMLoginForRealNameDialog extends ZMDialogFragment {
    private static final String TAG = "ZMLoginForRealNameDialog";

    public ZMLoginForRealNameDialog() {
        // Setting this in the constructor keeps back presses and outside taps from closing the
        // fragment, so the user has to choose a button.
        setCancelable(false);
    }

    /** Shows the dialog when the signed-in account still needs its real-name verification. */
    public static boolean showIfNeeded(@Nullable ZMActivity activity) {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        // Returns false when there is no activity, no LoginApp or no pending verification. A true
        // result means verification is pending, even if shouldShow refused to add another dialog.
        if (activity == null || loginApp == null || !loginApp.isRealNameAuthNeeded()) {
            return false;
        }
        if (shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZMLoginForRealNameDialog().show(activity.getSupportFragmentManager(), TAG);
        }
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity there is nothing to inflate into, so an empty dialog meets the
            // non-null return.
            return createEmptyDialog();
        }
        ZmRealNameLayoutBinding binding = ZmRealNameLayoutBinding.inflate(LayoutInflater.from(activity));
        binding.txtMsgContent.setText(R.string.zm_signin_have_trouble_add_phone_tip_916786);
        return new ZmAlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, (d, which) -> {
                    if (activity instanceof ZMActivity) {
                        // The numeric arguments are passed as they stand. On an activity that is
                        // not a ZMActivity, OK opens nothing.
                        ZmSignInBindActivity.show((ZMActivity) activity, 11, 1, false);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, (d, which) -> {
                    LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
                    if (loginApp != null) {
                        // With no LoginApp the negative button signs nobody out. logout's argument
                        // is passed as it stands.
                        loginApp.logout(0);
                    }
                })
                .create();
    }
}
