/*
 * Dialog fragment warning that hiding the caller ID may not work. Its message and button behavior
 * depend on SipLineManager.isHideCallerIdAvailable(), read once when the dialog is built. When
 * hiding is available, the positive and negative buttons forward to the ConfirmDialogListener2
 * passed to show(). When it is not available, the positive button turns caller-ID display back on
 * through the SIP call configuration, and the negative button only closes the dialog.
 */
package us.zoom.zphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.proguard.SipLineManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;

public class BlockCallerIdHintDialog extends ZMDialogFragment {
    private ConfirmDialogListener2 listener;

    public BlockCallerIdHintDialog() {
        setCancelable(true);
    }

    /**
     * Only a ZMActivity context supplies a fragment manager. Any other context makes this method
     * return without showing anything or calling the listener.
     */
    public static void show(@NonNull Context context, @NonNull ConfirmDialogListener2 confirmDialogListener2) {
        FragmentManager fragmentManager;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
        if (fragmentManager == null) {
            return;
        }
        BlockCallerIdHintDialog blockCallerIdHintDialog = new BlockCallerIdHintDialog();
        // The listener is held only in a field, not in fragment arguments. An instance created
        // through the no-argument constructor starts with no listener, and the button handlers
        // then skip the callback.
        blockCallerIdHintDialog.setOnButtonClickListener(confirmDialogListener2);
        blockCallerIdHintDialog.show(fragmentManager, BlockCallerIdHintDialog.class.getName());
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        // Captured once as a final local. The click handlers use this snapshot, so a later change
        // in availability does not change this dialog's behavior.
        final boolean available = SipLineManager.getInstance().isHideCallerIdAvailable();
        String string = getResources().getString(AppResources.string.zm_sip_hide_my_caller_id_may_not_work_dialog_title_155207);
        // The title is always the same; only the message text switches on availability.
        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(requireActivity()).setCancelable(true).setTitle((CharSequence) string).setMessage(getResources().getString(available ? AppResources.string.zm_sip_hide_my_caller_id_may_not_work_dialog_msg_155207 : AppResources.string.zm_sip_hide_caller_id_not_available_dialog_msg_463260)).setPositiveButton(AppResources.string.zm_sip_hide_my_caller_id_may_not_work_dialog_show_btn_155207, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                // Example: available is false, so the positive button calls setShowCallerId(true)
                // and the listener is never notified. If the call configuration is null, the click
                // has no effect beyond closing the dialog.
                if (!available) {
                    ISIPCallConfigration callConfiguration2 = SipApi.getCallConfiguration();
                    if (callConfiguration2 != null) {
                        callConfiguration2.setShowCallerId(true);
                    }
                } else {
                    ConfirmDialogListener2 confirmDialogListener2 = BlockCallerIdHintDialog.this.listener;
                    if (confirmDialogListener2 != null) {
                        confirmDialogListener2.onPositiveClick();
                    }
                }
            }
        }).setNegativeButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                ConfirmDialogListener2 confirmDialogListener2;
                // With available false, the negative button notifies nobody. onNegativeClick is
                // sent only when hiding is available and a listener is set.
                if (available && (confirmDialogListener2 = BlockCallerIdHintDialog.this.listener) != null) {
                    confirmDialogListener2.onNegativeClick();
                }
            }
        }).create();
        // Touching outside or pressing back cancels the dialog without running either button
        // handler, so no listener method is called.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 confirmDialogListener2) {
        this.listener = confirmDialogListener2;
    }
}
