/*
 * Shows a blocking alert with a title, a message and one OK button, and forwards the OK press to
 * the ConfirmDialogListener2 that the caller supplies. showDialog attaches the listener to a fresh
 * instance and shows it under TAG. dismissDialog looks that instance up by the same TAG, so both
 * calls must go through one FragmentManager. Both the fragment and the built alert refuse
 * cancelling, leaving the button or dismissDialog as the only ways to close it.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZClipsInSipCallConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "ZClipsInSipCallConfirmDialog";
    /**
     * Kept only in this field and not in the arguments, so after the system recreates the fragment
     * it is null and OK just closes the dialog.
     */
    private ConfirmDialogListener2 onButtonClickListener;

    public ZClipsInSipCallConfirmDialog() {
        setCancelable(false);
    }


    public static void showDialog(@Nullable FragmentManager fragmentManager,
            @Nullable ConfirmDialogListener2 buttonClickListener) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZClipsInSipCallConfirmDialog dialog = new ZClipsInSipCallConfirmDialog();
            // Setting the listener before showNow guarantees it exists before the user can press
            // OK.
            dialog.setOnButtonClickListener(buttonClickListener);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        // With no manager, or no fragment found under TAG, nothing is dismissed.
        if (fragmentManager == null) {
            return;
        }
        ZClipsInSipCallConfirmDialog dialog = (ZClipsInSipCallConfirmDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Lets the anonymous OK handler reach the listener of the dialog it belongs to.
     */
    public static ConfirmDialogListener2 getButtonClickListener(ZClipsInSipCallConfirmDialog dialog) {
        return dialog.onButtonClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setCancelable(false)
                .setTitle(AppResources.string.zm_clips_block_start_clips_due_to_sip_title_453189)
                .setMessage(AppResources.string.zm_clips_block_start_clips_due_to_sip_message_453189)
                .setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Looked up on each press, so a listener changed after showing is the one
                        // notified; a null listener is skipped without error.
                        ConfirmDialogListener2 buttonClickListener = getButtonClickListener(ZClipsInSipCallConfirmDialog.this);
                        if (buttonClickListener != null) {
                            buttonClickListener.onPositiveClick();
                        }
                    }
                })
                .create();
    }

    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
