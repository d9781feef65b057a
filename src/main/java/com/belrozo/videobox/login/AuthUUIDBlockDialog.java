/*
 * Shows a cancelable login-failed alert for a blocked UUID, with a report button and an OK button.
 * showOnActivity posts an event task that builds the dialog and shows it only if the target
 * activity is still active. onCreateDialog builds the alert and wires both button handlers to the
 * hosting activity.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.LoginActivity;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class AuthUUIDBlockDialog extends ZMDialogFragment {

    /**
     * Being cancelable lets the back key or an outside tap close the alert without running either
     * button handler.
     */
    public AuthUUIDBlockDialog() {
        setCancelable(true);
    }

    public static void showOnActivity(@NonNull ZMActivity zMActivity) {
        // Posting through the activity's event task manager delays the show until the task runs
        // against an event target; the getter throws if no manager exists.
        zMActivity.getNonNullEventTaskManagerOrThrowException().post(new EventTask() {

            @Override
            public void run(@NonNull EventTarget eventTarget) {
                AuthUUIDBlockDialog authUUIDBlockDialog = new AuthUUIDBlockDialog();
                // An empty Bundle is enough for onCreateDialog's null check to pass, so the real
                // alert is built rather than the empty dialog.
                authUUIDBlockDialog.setArguments(new Bundle());
                // If the target is not an active ZMActivity, the new instance is dropped and
                // nothing appears.
                if ((eventTarget instanceof ZMActivity) && ((ZMActivity) eventTarget).isActive()) {
                    authUUIDBlockDialog.show(((ZMActivity) eventTarget).getSupportFragmentManager(),
                            AuthUUIDBlockDialog.class.getName()
                    );
                }
            }
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        // An instance created without arguments, for example not through showOnActivity, gets an
        // empty dialog instead.
        if (getArguments() == null) {
            return createEmptyDialog();
        }
        AlertDialogBuilder positiveButton =
                new AlertDialogBuilder(getActivity()).setTitle(AppResources.string.zm_alert_login_failed)
                        .setMessage(AppResources.string.zm_login_uuid_block_error_msg_366822)
                        .setNeutralButton(AppResources.string.zm_btn_report_147675,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        FragmentActivity activity = AuthUUIDBlockDialog.this.getActivity();
                                        if (activity instanceof ZMActivity) {
                                            // The report screen opens only when the host is a
                                            // ZMActivity; otherwise the button just closes the
                                            // alert.
                                            ZmLoginUUIDBlockFragment.showAsActivity((ZMActivity) activity, true);
                                        }
                                    }
                                }).setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IZmSignService zmSignService =
                                        ServiceLocator2.getInstance().getService(IZmSignService.class);
                                // OK goes back from the login screen only when the sign service is
                                // found and forces Microsoft login; in all other cases it only
                                // dismisses.
                                if (zmSignService != null && zmSignService.isForceMicrosoftLogin()) {
                                    ComponentActivity activity = AuthUUIDBlockDialog.this.getActivity();
                                    if (activity instanceof LoginActivity) {
                                        activity.onBackPressed();
                                    }
                                }
                            }
                        });
        return positiveButton.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Only delegates to the superclass; no extra dismissal handling.
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
