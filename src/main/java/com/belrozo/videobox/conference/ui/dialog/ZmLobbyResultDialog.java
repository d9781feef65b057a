/*
 * Reports the outcome of a lobby request, using a command code and a result code that
 * showResultDialog stores in the fragment arguments. onCreateDialog reads both back and picks the
 * title and buttons from them. Command 61 offers a retry. Commands 63 and 64 show either a
 * permission message or a generic error that includes the code. Any other command builds a dialog
 * with an empty title and no buttons.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmLobbyResultDialog extends ZMDialogFragment {
    private static final String KEY_CMD = "CMD";
    private static final String KEY_CODE= "CODE";

    public ZmLobbyResultDialog() {
    }
    /**
     * A null manager makes the call a no-op; otherwise the codes go into a new Bundle and the
     * dialog is shown at once.
     */
    public static void showResultDialog(int cmd, long result,@Nullable final FragmentManager fm) {
        if (fm == null) {
            return;
        }

        ZmLobbyResultDialog dialog = new ZmLobbyResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CMD, cmd);
        bundle.putLong(KEY_CODE, result);
        dialog.setArguments(bundle);
        dialog.showNow(fm, ZmLobbyResultDialog.class.getName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle args = getArguments();

        // Without either the activity or the codes there is nothing to format, so an empty dialog
        // is returned.
        if (context == null || args == null) {
            return createEmptyDialog();
        }

        int cmd = args.getInt(KEY_CMD);
        long result = args.getLong(KEY_CODE);
        String text = "";
        String myName = ConfMeetingUtil.getMyName();
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context);
        // The title includes the user's own name; Try again resends the lobby request and Cancel
        // attaches no action.
        if (cmd == 61) {
            text = context.getString(R.string.zm_lobby_result_connect_time_out_377018, myName);
            builder.setPositiveButton(R.string.zm_lobby_result_try_again_335919,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConfMeetingUtil.retryLobbyRequest(1);
                        }
                    });
            builder.setNegativeButton(context.getString(R.string.zm_lobby_result_cancel_335919), null);
        } else if (cmd == 63 || cmd == 64) {
            // Result 3500 gets a title that includes the user's name. Any other result gets a
            // generic title plus a message with the code formatted in, so result 42 appears as 42
            // in the message.
            if (result == 3500L) {
                text = context.getString(R.string.zm_lobby_result_no_permission_start_377018, myName);
            } else {
                text = context.getString(R.string.zm_lobby_result_unknown_335919);
                builder.setMessage(context.getString(R.string.zm_lobby_result_error_335919, result));
            }
            builder.setPositiveButton(R.string.zm_lobby_result_ok_335919, null);
        }
        // The cast picks the CharSequence overload of setTitle rather than the resource-id one.
        builder.setTitle((CharSequence) text);
        builder.setButtonsVertical(true);
        return builder.create();
    }
}
