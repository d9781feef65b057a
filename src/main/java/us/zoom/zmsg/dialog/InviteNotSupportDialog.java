package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Alert shown when the meeting does not support inviting the contact (the core's result 18).
 */
public class InviteNotSupportDialog extends ZMDialogFragment {

    public InviteNotSupportDialog() {
        setCancelable(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setMessage(AppResources.string.zm_pbx_invite_to_meeting_pmi_not_support_131469)
                .setPositiveButton(AppResources.string.zm_btn_ok, null)
                .create();
    }
}
