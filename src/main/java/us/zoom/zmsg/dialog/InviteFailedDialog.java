package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Alert shown when inviting a contact into the meeting failed.
 */
public class InviteFailedDialog extends ZMDialogFragment {

    public InviteFailedDialog() {
        setCancelable(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setMessage(AppResources.string.zm_pbx_invite_to_meeting_send_fail_131469)
                .setPositiveButton(AppResources.string.zm_btn_ok, null)
                .create();
    }
}
