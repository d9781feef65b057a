/*
 * Builds the alert with the shared builder, shows it at once and returns it, so the caller can
 * dismiss it later. showConfirmDialog is a second name for show that takes the same arguments.
 * Each button checks the listener for null before calling it, so a null listener is allowed.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * A two-button confirmation (delete, clear, recover ...): an optional title, the message, and the
 * positive and negative buttons, each answered on the listener. It is shown at once in the given
 * (activity) context.
 */
public class ConfirmAlertDialog {

    @NonNull
    public static Dialog show(@NonNull Context context, @Nullable String title, @Nullable String message,
            @Nullable String positiveText, @Nullable String negativeText, @Nullable ConfirmDialogListener2 listener) {
        // Cancelable, so the dialog can be closed without either button being pressed.
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context).setCancelable(true);
        // A null or empty title leaves no title set, so only the message shows.
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositiveClick();
                    }
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                });
        // The Dialog is returned only after show has been called on it.
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    @NonNull
    public static Dialog showConfirmDialog(@NonNull Context context, @Nullable String title, @Nullable String message,
            @Nullable String positiveText, @Nullable String negativeText, @Nullable ConfirmDialogListener2 listener) {
        return show(context, title, message, positiveText, negativeText, listener);
    }
}
