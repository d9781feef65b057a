/*
 * Asks the user to confirm audio recording permission and reports the answer once the dialog goes
 * away. showPermissionTip posts a task to the activity's event task manager. When that task runs,
 * it builds the fragment, puts the message in its arguments and attaches the callback. It shows
 * the fragment only if the target is an active ZMActivity. The OK button sets the granted flag
 * before dismissing, and onDismiss reads that flag to call onGranted or onDismissed, so the flag
 * must be set before dismissal.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Objects;

import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZRRequireRecordPermissionTipDialog extends ZMDialogFragment {

    /**
     * Stays false unless OK is pressed; deny, back or any other dismissal leads to onDismissed.
     */
    private boolean granted = false;
    /**
     * Held only in this field and not in the arguments, so a fragment recreated by the system has
     * no listener and reports nothing.
     */
    private PermissionTipCallback listener;

    public interface PermissionTipCallback {

        void onGranted();

        void onDismissed();
    }

    public ZRRequireRecordPermissionTipDialog() {
        setCancelable(true);
    }


    public static void showPermissionTip(@NonNull ZMActivity activity, String message, PermissionTipCallback listener) {

        // Posting defers the work; when the task runs, it checks the target it is handed rather
        // than the captured activity.
        activity.getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                ZRRequireRecordPermissionTipDialog dialog = new ZRRequireRecordPermissionTipDialog();

                Bundle args = new Bundle();
                args.putString("message", message);
                dialog.setArguments(args);
                ZRRequireRecordPermissionTipDialog.setListener(dialog, listener);
                // If the target is not an active ZMActivity, the dialog is dropped and the
                // listener is never called.
                if (target instanceof ZMActivity && ((ZMActivity) target).isActive()) {
                    dialog.show(((ZMActivity) target).getSupportFragmentManager(), ZRRequireRecordPermissionTipDialog.class.getName());
                }
            }
        });
    }

    public static void markGranted(ZRRequireRecordPermissionTipDialog dialog) {
        dialog.granted = true;
    }

    public static void setListener(ZRRequireRecordPermissionTipDialog dialog, PermissionTipCallback listener) {
        dialog.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments a placeholder from the base class is returned; granted stays false.
        if (args == null) {
            return createEmptyDialog();
        }
        String message = args.getString("message");
        // requireNonNull throws if the fragment is no longer attached to an activity.
        return new ZmAlertDialog.AlertDialogBuilder(Objects.requireNonNull(getActivity()))
            .setMessage(message)
            .setTitleRes(AppResources.string.zm_zr_require_audio_permission_title_643573)
            .setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 保存授权状态
                    markGranted(ZRRequireRecordPermissionTipDialog.this);
                    dialog.dismiss();
                }
            })
            .setNegativeButton(AppResources.string.zm_btn_deny_recording_460872, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Leaves granted false, so onDismiss calls onDismissed.
                    dialog.dismiss();
                }
            })
            .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal path, including a cancel by the back key, which is why the
        // result is decided here and not in the button handlers.
        super.onDismiss(dialog);
        if (listener != null) {
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDismissed();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
