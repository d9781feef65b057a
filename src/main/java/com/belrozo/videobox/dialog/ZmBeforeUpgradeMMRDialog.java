/*
 * Cancelable dialog whose message shows a delay value passed in its arguments. createWithDelay
 * stores the delay, onCreateDialog formats it into zm_tip_msg_before_upgrade_mmr_716356, and
 * updateDelayTipMessage rewrites that message while the dialog is showing. Its single button
 * clears setCanShowMmrUpdateAlert in shared storage.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.proguard.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmBeforeUpgradeMMRDialog extends ZMDialogFragment {
    private static final String ARG_DELAY_TIME_KEY = "ARG_DELAY_TIME";
    private static final String TAG = "ZmBeforeUpgradeMMRDialog";

    public ZmBeforeUpgradeMMRDialog() {
        setCancelable(true);
    }

    /**
     * Use this instead of the bare constructor; without the argument onCreateDialog returns an
     * empty dialog.
     */
    @NonNull
    public static ZmBeforeUpgradeMMRDialog createWithDelay(long delayTime) {
        ZmBeforeUpgradeMMRDialog zmBeforeUpgradeMMRDialog = new ZmBeforeUpgradeMMRDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_DELAY_TIME_KEY, delayTime);
        zmBeforeUpgradeMMRDialog.setArguments(bundle);
        return zmBeforeUpgradeMMRDialog;
    }

    /**
     * Ignores negative delays and calls made while no ZmAlertDialog is showing. The long is cast
     * to int before formatting, so a delay of 30 shows as 30.
     */
    public void updateDelayTipMessage(long delayTime) {
        ZmAlertDialog zmAlertDialog;
        if (delayTime >= 0 && (getDialog() instanceof ZmAlertDialog) && getDialog().isShowing()) {
            zmAlertDialog = (ZmAlertDialog) getDialog();
        } else {
            return;
        }
        zmAlertDialog.setMessage(getString(R.string.zm_tip_msg_before_upgrade_mmr_716356, (int) delayTime));
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        // A missing key gives a delay of 0.
        long delayTime = arguments.getLong(ARG_DELAY_TIME_KEY, 0);
        Logger2.debug("ZmBeforeUpgradeMMRDialog", " mDelayTime==" + delayTime);
        // The OK button is the negative button and is the only one; it turns off further alerts
        // before the dialog closes.
        ZmAlertDialog dialog = new AlertDialogBuilder(activity).setCancelable(true).setCanceledOnTouchOutside(false).setMessage((CharSequence) getString(R.string.zm_tip_msg_before_upgrade_mmr_716356, Integer.valueOf((int) delayTime))).setNegativeButton(R.string.zm_btn_ok, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setCanShowMmrUpdateAlert(false);
            }
        }).create();
        // Applies the same cancel settings again on the created dialog itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }
}
