/*
 * Shows a notice about enabling original sound, with a fixed title, a fixed message and a single
 * OK button. showPrompt checks the class-name tag through shouldShow before adding the fragment.
 * onCreateDialog builds the alert from string resources; the OK listener adds no behaviour of its
 * own, and the dialog is built non-cancelable.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A prompt shown to the user about enabling original sound.
 */
public class OriginalSoundEnablePromptDialog extends ZMDialogFragment  {

    /**
     * Show prompt dialog.
     *
     * @param ownerActivity the owner activity
     */
    public static void showPrompt(@NonNull ZMActivity ownerActivity) {
        // The manager comes from the owner activity, so the prompt is attached to that activity.
        FragmentManager fm = ownerActivity.getSupportFragmentManager();
        // The gate checks the tag this dialog is added under, so a second prompt is not stacked.
        if (!shouldShow(fm, OriginalSoundEnablePromptDialog.class.getName(), null)) {
            return;
        }
        OriginalSoundEnablePromptDialog dlg = new OriginalSoundEnablePromptDialog();
        // show() commits the transaction asynchronously, unlike showNow, so the fragment is added
        // only after this method has returned.
        dlg.show(fm, OriginalSoundEnablePromptDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity ownerActivity = getActivity();
        // When the fragment is not attached to an activity, the base class's empty dialog is
        // returned instead.
        if (ownerActivity == null) {
            return createEmptyDialog();
        }

        ZmAlertDialog.AlertDialogBuilder builder =
                new ZmAlertDialog.AlertDialogBuilder(ownerActivity)
                        .setCancelable(false)
                        .setTitle(R.string.zm_msg_enable_original_sound_prompt_title_118397)
                        .setMessage(R.string.zm_msg_enable_original_sound_prompt_msg_118397)
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                            // The listener body is empty, so pressing OK does nothing beyond the
                            // button's default handling.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

        return builder.create();
    }

}
