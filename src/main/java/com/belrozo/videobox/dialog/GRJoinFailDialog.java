/*
 * Shows an error alert whose title reports a failed go-to-backstage step and whose message embeds
 * a numeric error code. showDialog passes the code through the arguments under ARG_ERROR_CODE, and
 * onCreateDialog reads it back to format the message. Both show and dismiss use TAG.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class GRJoinFailDialog extends ZMDialogFragment {
    private static final String TAG = "GRJoinFailDialog";

    public static final String ARG_ERROR_CODE = "ARG_ERROR_CODE";

    public static void showDialog(@Nullable FragmentManager fm, int errorCode) {
        // shouldShow receives no extra params here, only the manager and the tag.
        if (shouldShow(fm, TAG, null)) {
            GRJoinFailDialog dialog = new GRJoinFailDialog();
            Bundle argument = new Bundle();
            argument.putInt(ARG_ERROR_CODE, errorCode);
            dialog.setArguments(argument);
            dialog.showNow(fm, TAG);
        }
    }

    /**
     * Unlike showDialog, this needs a non-null manager; finding nothing under TAG is a no-op.
     */
    public static void dismissDialog(@NonNull FragmentManager fm) {
        GRJoinFailDialog dialog = (GRJoinFailDialog) fm.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }

        // Bundle.getInt returns 0 when the key is absent, so 0 would then be shown as the code.
        int errorCode = arguments.getInt(ARG_ERROR_CODE);

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        builder.setTitle(R.string.zm_gr_go_to_backstage_fail_title_267913);
        builder.setMessage(getString(R.string.zm_gr_go_to_backstage_fail_error_code_267913, errorCode));
        builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The OK button dismisses the fragment itself, which also removes it from the
                // fragment manager.
                GRJoinFailDialog.this.dismiss();
            }
        });
        return builder.create();
    }
}
