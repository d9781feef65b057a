/*
 * Shows a dialog offering to open a password reset URL in the activity. showResetDialog stores the
 * URL in the arguments. onCreateDialog reads it back and builds an alert whose positive button
 * opens that URL and whose negative button does nothing more.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmOTPChangePwdDialog extends ZMDialogFragment {
    private static final String ARG_RESET_URL = "resetUrl";
    private static final String TAG = "ZmOTPChangePwdDialog";

    public static void showResetDialog(FragmentManager fm, @NonNull String resetUrl) {
        ZmOTPChangePwdDialog dialog = new ZmOTPChangePwdDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_RESET_URL, resetUrl);
        dialog.setArguments(bundle);
        dialog.show(fm, TAG);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A Dialog must always be returned, so missing arguments or a missing activity produce the
        // empty dialog instead.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        Activity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // The URL is read once, when the dialog is built, and the positive-button callback
        // captures it along with the activity.
        String url = StringUtils.safeString(
                bundle.getString(ARG_RESET_URL));

        // The dialog is cancelable, and the negative listener has an empty body, so that button
        // adds no action of its own.
        return new ZmAlertDialog.AlertDialogBuilder(activity).setCancelable(true)
                .setTitle(AppResources.string.zm_allow_device_pwd_title_382015)
                .setMessage(AppResources.string.zm_allow_device_pwd_desc_1065106)
                .setNegativeButton(AppResources.string.zm_allow_device_pwd_nchange_382015,
                        (dialog, which) -> {
                        })
                .setPositiveButton(AppResources.string.zm_gr_start_in_webinar_promote_267913,
                        (dialog, which) -> DisplayUtils.openUrl(activity, url))
                .create();
    }
}
