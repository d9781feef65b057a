/*
 * Shows a non-cancelable notice that a chat message was deleted, with a single OK button.
 * showDeleteDialog creates and shows the fragment under a fixed tag. It does so only when the
 * inherited shouldShow check passes for that tag and arguments.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmChatDeleteDialog extends ZMDialogFragment {
    private static final String TAG = "ZmChatDeleteDialog";

    /**
     * showNow commits synchronously, so the fragment is attached when this returns.
     */
    public static void showDeleteDialog(@NonNull FragmentManager fragmentManager) {
        Bundle arguments = new Bundle();
        if (shouldShow(fragmentManager, TAG, arguments)) {
            ZmChatDeleteDialog deleteDialog = new ZmChatDeleteDialog();
            deleteDialog.setArguments(arguments);
            deleteDialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity context = getActivity();
        if (context == null) {
            // Without an activity there is no context for the builder, so an empty dialog is
            // returned.
            return createEmptyDialog();
        }

        Bundle arguments = getArguments();
        // Instances made by showDeleteDialog always carry a Bundle, even an empty one, so they
        // pass this check.
        if (arguments == null) {
            return createEmptyDialog();
        }

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context)
                .setTitle(R.string.zm_chat_dlp_msg_delete_title_344217)
                .setMessage(R.string.zm_chat_dlp_msg_delete_content_344217)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    // OK attaches no action of its own.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return builder.create();
    }
}
