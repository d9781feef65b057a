/*
 * Shows a cancelable message reporting a host key error, where the positive button calls the
 * subclass's onEnterAgain and the negative button's listener does nothing of its own.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseHostKeyErrorDialog extends ZMDialogFragment {

    public abstract void onEnterAgain();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new ZmAlertDialog.AlertDialogBuilder(getActivity())
        .setCancelable(true)
        .setMessageRes(R.string.zm_lbl_hostkey_error_desc)
        .setPositiveButton(R.string.zm_btn_enter_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Subclasses decide how re-entry happens, for example by showing the entry dialog
                // again.
                onEnterAgain();
            }
        })
        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
        .create();

    }
}
