/*
 * Shows an alert telling the user a clip cannot be created, with a single button that dismisses
 * it. show creates the fragment and shows it synchronously under a fixed tag, but only when
 * ZMDialogFragment.shouldShow allows it for that tag and manager. onCreateDialog builds the alert
 * from string resources, and returns an empty dialog when no activity is attached.
 */
package us.zoom.zclips.viewer.ui.dialogs;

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

public class CannotCreateClipDialog extends ZMDialogFragment {
    private static final String TAG = "CannotCreateClipDialog";

    public static void show(@Nullable FragmentManager fragmentManager) {
        // The tag checked here is the tag passed to showNow, so both strings must stay equal.
        if (ZMDialogFragment.shouldShow(fragmentManager, "CannotCreateClipDialog", null)) {
            CannotCreateClipDialog dialog = new CannotCreateClipDialog();
            // Non-cancelable, so back press and outside taps do not close it; only the button
            // does.
            dialog.setCancelable(false);
            dialog.showNow(fragmentManager, "CannotCreateClipDialog");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        // The alert builder needs an activity, so an empty dialog is returned when none is
        // attached.
        if (activity == null) {
            return this.createEmptyDialog();
        } else {
            int titleText = R.string.zm_clips_cannot_create_clip_dialog_title_586745;
            int messageText = R.string.zm_clips_cannot_create_clip_dialog_message_586745;
            int okButton = R.string.zm_btn_got_it;
            Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity).setTitle(
                    titleText).setMessage(messageText)
                    .setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CannotCreateClipDialog.this.dismiss();
                        }
                    }).create();
            return dialog;
        }
    }
}
